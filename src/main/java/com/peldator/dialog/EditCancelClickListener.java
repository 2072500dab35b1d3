/*
 * Click listener that dismisses its EditStageDialog without saving.
 */
package com.peldator.dialog;

import android.view.View;

class EditCancelClickListener implements View.OnClickListener {
	final EditStageDialog dialog;

	EditCancelClickListener(EditStageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
