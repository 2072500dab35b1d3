/*
 * Closes the photo chooser dialog when its cancel button is clicked, so nothing is picked.
 */
package com.peldator.views;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PhotoChooserDialog dialog;

	CancelClickListener(PhotoChooserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
