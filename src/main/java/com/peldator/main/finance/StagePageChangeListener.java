/*
 * On a page selection it stores that tab's url as currentStatus, checks the matching radio button
 * and calls refreshCalendarAdapter with false.
 */
package com.peldator.main.finance;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.peldator.R;

/**
 * Keeps the current stage state, the checked tab and the calendar marks of MyFinanceStageInfoActivity
 * in step with the page in view.
 */
class StagePageChangeListener implements ViewPager.OnPageChangeListener {
	/**
	 * Indexed by page position, so the order must match the pages 0, 1 and 2 that
	 * StageTabCheckedChangeListener uses; a fourth page would overflow this array.
	 */
	private static final int[] TAB_IDS = { R.id.to_repay_item, R.id.has_repayed_item, R.id.overdue_item };
	final MyFinanceStageInfoActivity activity;

	StagePageChangeListener(MyFinanceStageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentStatus = activity.tabs.get(position).getUrl();
		((RadioButton) activity.findViewById(TAB_IDS[position])).setChecked(true);
		activity.refreshCalendarAdapter(false);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
