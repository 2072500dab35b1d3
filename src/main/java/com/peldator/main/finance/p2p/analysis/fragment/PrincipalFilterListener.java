/*
 * Click handler that shows or hides the principal series of the fragment's bar chart. It swaps the
 * title's left drawable between the principal icon and the blank icon, then rebuilds the chart
 * data.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.view.View;

import com.peldator.R;

class PrincipalFilterListener implements android.view.View.OnClickListener {
    final AnalaysisMonthlyIncomeFragment fragment;

    PrincipalFilterListener(AnalaysisMonthlyIncomeFragment analaysismonthlyincomefragment) {
        fragment = analaysismonthlyincomefragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (fragment.barChart != null && !fragment.monthlyItems.isEmpty() && (!fragment.interestHidden || fragment.principalHidden || !fragment.rewardsHidden)) {
            // Reached only when a chart exists, there is data, and the click would not hide the
            // last visible series; any other click does nothing.
            fragment.principalHidden = !fragment.principalHidden;
            if (!fragment.principalHidden) {
                fragment.principalTitle.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(R.drawable.invest_analysis_title_principal_bg), null, null, null);
            } else {
                fragment.principalTitle.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(R.drawable.invest_analysis_title_none_bg), null, null, null);
            }
            fragment.setBarChartData(-1);
        }
    }
}
