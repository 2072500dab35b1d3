/*
 * Button handler for a reminder dialog on the fund search screen, bound to one fund record.
 */
package com.peldator.main.finance.fund;

import com.peldator.database.entity.InVestFundRecord;
import com.peldator.dialog.RemindDialog;

class FundRecordDialogCallback implements RemindDialog.ActionListener {
	final SearchFundActivity host;
	final InVestFundRecord record;

	FundRecordDialogCallback(SearchFundActivity host, InVestFundRecord record) {
		this.host = host;
		this.record = record;
	}

	@Override
	public void onConfirm() {
		if (host.alertDialog != null) {
			host.alertDialog.dismiss();
		}
	}

	@Override
	public void onCancel() {
		// The cancel button, not confirm, is the one that goes on to add a purchase for the
		// record.
		host.openAddPurchase(record);
	}
}
