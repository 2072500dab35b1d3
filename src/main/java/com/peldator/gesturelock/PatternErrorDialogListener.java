/*
 * Handles the OK button of the too-many-errors dialog built by PatternListener: it asks the
 * activity to clear the pattern, then dismisses that same dialog.
 */
package com.peldator.gesturelock;

import android.view.View;

import com.peldator.dialog.BaseRemindDialog;

class PatternErrorDialogListener implements View.OnClickListener {
	final PatternListener		outer;
	final BaseRemindDialog		dialog;

	PatternErrorDialogListener(PatternListener outer, BaseRemindDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		outer.activity.clearPattern();
		dialog.dismiss();
	}
}
