/*
 * Both events go out on the default EventBus, so subscribers tell them apart only by the posted
 * type, Date or Time.
 */
package com.peldator.main.finance;

import android.text.format.Time;
import android.view.View;

import calendar.date.CalendarDate;

import com.peldator.views.calendar.CaldroidListener;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.TimeZone;

/**
 * Tells the stage lists of MyFinanceStageInfoActivity the picked day (a Date) or the shown month
 * (a Time).
 */
class StageCalendarListener extends CaldroidListener {
	final MyFinanceStageInfoActivity activity;

	StageCalendarListener(MyFinanceStageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateClick(Date date, View view) {
		EventBus.getDefault().post(date);
	}

	@Override
	public void onChangeMonth(int month, int year, CalendarDate firstDay) {
		// The Time is set from the first day's milliseconds in the device's default time zone; the
		// month and year arguments are not used.
		Time time = new Time();
		time.set(firstDay.getMilliseconds(TimeZone.getDefault()));
		EventBus.getDefault().post(time);
	}
}
