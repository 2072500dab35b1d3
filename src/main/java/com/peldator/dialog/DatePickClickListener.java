/*
 * Click listener that opens the repayment date picker of its EditStageDialog.
 */
package com.peldator.dialog;

import android.view.View;

class DatePickClickListener implements View.OnClickListener {
	final EditStageDialog dialog;

	DatePickClickListener(EditStageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.showDatePicker();
	}
}
