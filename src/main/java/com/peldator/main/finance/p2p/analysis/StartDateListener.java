/*
 * Handles the start-date picker: choosing a day switches the time mode to TIME_CUSTOM and sets the
 * start bound to the start of that day in the device time zone, pairing with EndDateListener's
 * end-of-day bound so both chosen days are fully included. It then refreshes the label and calls
 * setSeclect(3).
 */
package com.peldator.main.finance.p2p.analysis;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateListener implements DatePickerDialog.OnDateSetListener{
    final BaseFilterTimeViewModel viewModel;

    StartDateListener(BaseFilterTimeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        viewModel.timeType = AnalysisFilter.TIME_CUSTOM;
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        // Setting the date fields leaves the current milliseconds in place, so they are cleared to
        // land exactly on the start of the day.
        calendar.set(Calendar.MILLISECOND, 0);
        viewModel.setStartTime(calendar.getTimeInMillis());
        viewModel.updateLabel();
        viewModel.setSeclect(3);
    }
}
