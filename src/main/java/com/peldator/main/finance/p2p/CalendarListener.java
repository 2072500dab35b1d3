/*
 * Feeds calendar interaction back into an InvestRecordViewModel. A day click or a month change
 * stores the new instant in the view model's selectedDate and then reloads its records, so the new
 * query uses that date.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

import com.peldator.views.calendar.CaldroidListener;

import java.util.Date;
import java.util.TimeZone;

import calendar.date.CalendarDate;

class CalendarListener extends CaldroidListener {

    final InvestRecordViewModel owner;

    CalendarListener(InvestRecordViewModel vm) {
        owner = vm;
    }

    @Override
    public void onDateClick(Date d, View view) {
        owner.selectedDate = d.getTime();
        owner.reloadRecords();
    }

    @Override
    public void onChangeMonth(int month, int year, CalendarDate date) {
        owner.selectedDate = date.getMilliseconds(TimeZone.getDefault());
        owner.reloadRecords();
    }
}
