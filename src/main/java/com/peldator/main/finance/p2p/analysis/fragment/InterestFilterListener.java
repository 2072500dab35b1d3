/*
 * Click handler that shows or hides the interest series of the fragment's bar chart. It swaps the
 * title's left drawable between the interest icon and the blank icon, then rebuilds the chart
 * data.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.view.View;

import com.peldator.R;

class InterestFilterListener implements android.view.View.OnClickListener {
    final AnalaysisMonthlyIncomeFragment fragment;

    InterestFilterListener(AnalaysisMonthlyIncomeFragment analaysismonthlyincomefragment) {
        fragment = analaysismonthlyincomefragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // At least one of the three series must stay visible
        if (fragment.barChart != null && !fragment.monthlyItems.isEmpty() && (fragment.interestHidden || !fragment.principalHidden || !fragment.rewardsHidden)) {
            // Reached only when a chart exists, there is data, and the click would not hide the
            // last visible series; any other click does nothing.
            fragment.interestHidden = !fragment.interestHidden;
            if (!fragment.interestHidden) {
                fragment.interestTitle.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(R.drawable.invest_analysis_title_interest_bg), null, null, null);
            } else {
                fragment.interestTitle.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(R.drawable.invest_analysis_title_none_bg), null, null, null);
            }
            // The chart is rebuilt from scratch so the new visibility flags take effect.
            fragment.setBarChartData(-1);
        }
    }
}
