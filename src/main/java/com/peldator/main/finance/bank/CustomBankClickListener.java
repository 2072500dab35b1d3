/*
 * Passes the custom bank dialog's input text to setCustom and then dismisses that dialog.
 */
package com.peldator.main.finance.bank;

import android.view.View;

class CustomBankClickListener implements View.OnClickListener {

	CustomBankClickListener(BankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setCustom(activity.customDialog.getInputText());
		activity.customDialog.dismiss();
	}

	final BankListActivity activity;
}
