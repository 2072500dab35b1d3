/*
 * Date picker callback for the P2P calculator. It shows the picked date in deadlineText with
 * localized year, month and day suffixes and stores that day's midnight in createTime as epoch
 * milliseconds.
 */
package com.peldator.main.faxian;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.peldator.R;

import java.util.Calendar;

class P2PDateSetListener implements DatePickerDialog.OnDateSetListener {
	final P2PCalculatorActivity activity;

	P2PDateSetListener(P2PCalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, so 1 is added for display; March arrives as 2 and is shown as
		// 3.
		activity.deadlineText.setText(" " + year + activity.getResources().getString(R.string.new_radio_button_year) + (monthOfYear + 1)
				+ activity.getResources().getString(R.string.new_radio_button_month) + dayOfMonth + activity.getResources().getString(R.string.new_dead_line_day));
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
		// set(year, ..., 0, 0, 0) leaves the milliseconds taken from getInstance() unchanged, so
		// they are cleared separately.
		calendar.set(Calendar.MILLISECOND, 0);
		activity.createTime = calendar.getTimeInMillis();
	}
}
