/*
 * Click listener that runs save on its EditStageDialog.
 */
package com.peldator.dialog;

import android.view.View;

class EditSaveClickListener implements View.OnClickListener {
	final EditStageDialog dialog;

	EditSaveClickListener(EditStageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.save();

	}
}
