/*
 * Sets the form's value date to local midnight of the picked day.
 */
package com.peldator.main.finance.bank;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {

	DatePickedListener(BankFixedViewModel m) {
		model = m;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
		// Calendar.set with a time keeps the current milliseconds, so they are zeroed here to land
		// exactly on midnight.
		calendar.set(Calendar.MILLISECOND, 0);
		model.setBank_valuedate(calendar.getTimeInMillis());
	}

	private final BankFixedViewModel model;
}
