/*
 * Turns a date chosen in the purchase date picker into local midnight, stores it as the confirm
 * date and asks for that day's net value.
 */
package com.peldator.main.finance.fund.fastrecord;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final FundPurchaseViewModel viewModel;

	DateSetListener(FundPurchaseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// The month is zero-based, as the picker passes it. Zeroing the time fields makes a given
		// day always produce the same timestamp.
		calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		viewModel.setConfirmDate(calendar.getTimeInMillis());

		viewModel.loadDayValue(viewModel.getConfirmDate(), viewModel.fundCode);
	}

}
