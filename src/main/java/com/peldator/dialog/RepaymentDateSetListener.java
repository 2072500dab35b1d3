/*
 * Date listener for the repayment date picker that shows the chosen day in the edit dialog and
 * stores it as milliseconds in the dialog's repaymentDate.
 */
package com.peldator.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.peldator.R;

import java.util.Calendar;

class RepaymentDateSetListener implements DatePickerDialog.OnDateSetListener {
	final EditStageDialog dialog;

	RepaymentDateSetListener(EditStageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// The month from the picker is zero-based, so 1 is added for display: picking 0 shows
		// month 1.
		dialog.repaymentDateView.setText(" " + year
				+ dialog.getContext().getResources().getString(R.string.new_radio_button_year) + (monthOfYear + 1)
				+ dialog.context.getResources().getString(R.string.new_radio_button_month) + dayOfMonth
				+ dialog.context.getResources().getString(R.string.new_dead_line_day));
		Calendar calendar = Calendar.getInstance();
		// Only year, month and day are set, so the hour, minute and second of the moment the date
		// was picked stay in the stored millis.
		calendar.set(year, monthOfYear, dayOfMonth);
		dialog.repaymentDate = calendar.getTimeInMillis();

	}
}
