/*
 * Calendar callbacks for the stage info screen: tapping a date or changing the month stores a new
 * start time, in epoch milliseconds, in the activity and reloads the stage list.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import calendar.date.CalendarDate;

import com.peldator.views.calendar.CaldroidListener;

import java.util.Date;
import java.util.TimeZone;

/**
 * FinanceStageInfoActivity 日历监听器
 */
class StageCalendarListener extends CaldroidListener {

    final FinanceStageInfoActivity activity;

    StageCalendarListener(FinanceStageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateClick(Date date, View v) {
        // 重新加载回款计划列表
        activity.startTime = date.getTime();
        // startTime is assigned before the reload, so the reload runs after the new start time is
        // in place.
        activity.reloadStages();
    }

    @Override
    public void onChangeMonth(int fromMonth, int fromYear, CalendarDate date) {
        // 重新加载回款计划列表
        activity.startTime = date.getMilliseconds(TimeZone.getDefault());
        // The month change takes its milliseconds in the device's default time zone, so both
        // callbacks store startTime in the same form.
        activity.reloadStages();
    }
}
