/*
 * Key listener that treats the back key on the gesture lock dialog as a cancel: it notifies the
 * listener, if one is set, and dismisses the dialog.
 */
package com.peldator.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class GestureLockKeyListener implements DialogInterface.OnKeyListener {
	final GestureLockDialog dialog;

	GestureLockKeyListener(GestureLockDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.dialog.listener != null) {
				this.dialog.listener.onCancel();
			}
			this.dialog.dismissAllowingStateLoss();
			// Returning true consumes back so the dialog's own back handling does not run as well;
			// other keys return false and pass through.
			return true;
		}
		return false;
	}
}
