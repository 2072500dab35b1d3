/*
 * Turns the date picker's choice into the start time: local midnight of the picked day, with
 * milliseconds cleared, so no time of day is kept. monthOfYear is already zero-based, as
 * Calendar.set expects.
 */
package com.peldator.main.finance.fund.fastrecord;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ScheduledDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ScheduledFundViewModel owner;

	ScheduledDateSetListener(ScheduledFundViewModel owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
						  int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		owner.setStartTime(calendar.getTimeInMillis());
	}
}
