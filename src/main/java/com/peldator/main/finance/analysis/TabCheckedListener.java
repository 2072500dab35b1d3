/*
 * Maps each tab's radio id to a pager page: to repay 0, repaid 1, overdue 2. Any other checked id,
 * including -1 when the group is cleared, leaves the page unchanged.
 */
package com.peldator.main.finance.analysis;

import android.widget.RadioGroup;

import com.peldator.R;

/**
 * Turns the pager of InvestmentAnalysisActivity to the page of the checked tab.
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final InvestmentAnalysisActivity activity;

	TabCheckedListener(InvestmentAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.to_repay_item) {
			activity.viewPager.setCurrentItem(0);
		} else if (checkedId == R.id.has_repayed_item) {
			activity.viewPager.setCurrentItem(1);
		} else if (checkedId == R.id.overdue_item) {
			activity.viewPager.setCurrentItem(2);
		}
	}
}
