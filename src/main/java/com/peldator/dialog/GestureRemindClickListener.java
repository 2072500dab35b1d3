/*
 * Handles the single button of the failed-gesture prompt: it first logs out through the gesture
 * lock dialog, then closes the prompt itself.
 */
package com.peldator.dialog;

import android.view.View;

class GestureRemindClickListener implements View.OnClickListener {

	final GestureLockListener parent;

	final BaseRemindDialog remindDialog;

	GestureRemindClickListener(GestureLockListener parent,
			BaseRemindDialog remindDialog) {
		this.parent = parent;
		this.remindDialog = remindDialog;
	}

	@Override
	public void onClick(View v) {
		parent.dialog.logout();
		remindDialog.dismiss();
	}
}
