/*
 * Receives the day chosen in the date dialog, turns it into midnight local time in epoch
 * milliseconds and stores it as the view model's value date, which notifies bound views.
 */
package com.peldator.main.finance.bank;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class BankFinanceDateListener implements DatePickerDialog.OnDateSetListener {

    final BankFinanceEditViewModel viewModel;

    BankFinanceDateListener(BankFinanceEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Calendar date = Calendar.getInstance();
		date.set(year, month, day, 0, 0, 0);
		date.set(Calendar.MILLISECOND, 0);
		viewModel.setBank_valuedate(date.getTimeInMillis());

	}

}
