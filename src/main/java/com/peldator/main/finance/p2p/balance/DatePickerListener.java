/*
 * Turns the date picked in the dialog into epoch milliseconds at local midnight and stores it in
 * the view model through setRecTime, which notifies the bound views.
 */
package com.peldator.main.finance.p2p.balance;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    final BalanceOperationViewModel viewModel;

    DatePickerListener(BalanceOperationViewModel balanceViewModel) {
        this.viewModel = balanceViewModel;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        // The month is zero-based, as the picker reports it. The next line also clears
        // milliseconds, because Calendar.getInstance carries the current time's milliseconds and
        // set() leaves them untouched.
        cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        viewModel.setRecTime(cal.getTimeInMillis());
    }

}
