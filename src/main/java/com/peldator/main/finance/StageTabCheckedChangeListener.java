/*
 * Maps the three tab ids to pager pages 0, 1 and 2, in the same order as TAB_IDS in
 * StagePageChangeListener; any other id leaves the page unchanged.
 */
package com.peldator.main.finance;

import android.widget.RadioGroup;

import com.peldator.R;

/**
 * Turns the pager of MyFinanceStageInfoActivity to the page of the checked tab.
 */
class StageTabCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final MyFinanceStageInfoActivity activity;

	StageTabCheckedChangeListener(MyFinanceStageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.to_repay_item) {
			activity.pager.setCurrentItem(0);
		} else if (checkedId == R.id.has_repayed_item) {
			activity.pager.setCurrentItem(1);
		} else if (checkedId == R.id.overdue_item) {
			activity.pager.setCurrentItem(2);
		}
	}
}
