/*
 * Acts on the calendar's current visibility. A visible calendar is hidden, pendingRefresh is set
 * and liebiao is posted on EventBus. Otherwise the calendar is shown, pendingRefresh is cleared,
 * refreshCalendarAdapter(true) is called and an empty string is posted.
 */
package com.peldator.main.finance;

import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * Switches MyFinanceStageInfoActivity between the calendar and the full list ("liebiao") of the
 * current tab.
 */
class StageRightButtonClickListener implements View.OnClickListener {
	final MyFinanceStageInfoActivity activity;

	StageRightButtonClickListener(MyFinanceStageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.calendarView.getVisibility() == View.VISIBLE) {
			activity.calendarView.setVisibility(View.GONE);
			activity.pendingRefresh = true;
			EventBus.getDefault().post("liebiao");
		} else {
			activity.calendarView.setVisibility(View.VISIBLE);
			activity.pendingRefresh = false;
			activity.refreshCalendarAdapter(true);
			EventBus.getDefault().post("");
		}
	}
}
