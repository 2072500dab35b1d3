/*
 * Handles the end-date picker: choosing a day switches the time mode to TIME_CUSTOM and sets the
 * end bound to the last millisecond of that day in the device time zone, so a range ending on that
 * day includes all of it. It then refreshes the label and calls setSeclect(3) on the view model.
 */
package com.peldator.main.finance.p2p.analysis;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class EndDateListener implements DatePickerDialog.OnDateSetListener{
	final BaseFilterTimeViewModel viewModel;

	EndDateListener(BaseFilterTimeViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		viewModel.timeType = AnalysisFilter.TIME_CUSTOM;
		Calendar calendar = Calendar.getInstance();
		// monthOfYear is zero-based in both DatePicker and Calendar, so it passes through
		// unchanged.
		calendar.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		viewModel.setEndTime(calendar.getTimeInMillis());
		viewModel.updateLabel();
        viewModel.setSeclect(3);
	}
}
