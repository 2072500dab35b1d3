/*
 * Buttons for the unsupported-fund notice: confirm closes the search screen's alert dialog,
 * reached through the parent listener's host, and cancel does nothing.
 */
package com.peldator.main.finance.fund;

import com.peldator.dialog.RemindDialog;

class UnsupportedFundDialogCallback implements RemindDialog.ActionListener {
	final FundSearchItemClickListener parent;

	UnsupportedFundDialogCallback(FundSearchItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm() {
		if (parent.host.alertDialog != null) {
			parent.host.alertDialog.dismiss();
		}
	}

	@Override
	public void onCancel() {
	}
}
