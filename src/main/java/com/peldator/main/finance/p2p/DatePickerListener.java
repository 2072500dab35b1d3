/*
 * Turns the date picked in a date dialog into epoch milliseconds at local midnight and stores it
 * as the project's value date on the add-project view model.
 */
package com.peldator.main.finance.p2p;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final AddP2PProjectViewModel owner;

    DatePickerListener(AddP2PProjectViewModel o) {
        this.owner = o;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // 这里日期设置为00:00:00
        cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        // The six-field Calendar.set keeps the milliseconds from getInstance, so they are cleared
        // to make the same date always give the same timestamp.
        cal.set(Calendar.MILLISECOND, 0);
        owner.setP2p_valuedate(cal.getTimeInMillis());
    }
}
