/*
 * Click listener that closes the FinanceAddDialog it holds through dismissAllowingStateLoss.
 */
package com.peldator.dialog;

import android.view.View;

class AddCancelClickListener implements View.OnClickListener {
	final FinanceAddDialog dialog;

	AddCancelClickListener(FinanceAddDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissAllowingStateLoss();
	}
}
