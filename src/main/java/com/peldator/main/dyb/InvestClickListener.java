/*
 * Dialog button handler that opens the add-investment screen with account book type P2P. It then
 * finishes the publish screen through finishActivity(true) and dismisses the dialog.
 */
package com.peldator.main.dyb;

import android.content.DialogInterface;
import android.content.Intent;

import com.peldator.main.finance.AddInvestActivity;

class InvestClickListener implements DialogInterface.OnClickListener {

	final PublishPostActivity activity;

	InvestClickListener(PublishPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.context, AddInvestActivity.class);
		intent.putExtra("AccountBookType", "P2P");
		activity.startActivity(intent);
		activity.finishActivity(true);
		dialog.dismiss();
	}
}
