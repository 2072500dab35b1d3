/*
 * Dialog button handler that only dismisses the dialog and leaves the publish screen as it is.
 */
package com.peldator.main.dyb;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final PublishPostActivity activity;

	DismissClickListener(PublishPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
