/*
 * Click listener that dismisses the CustomDataDialog it was built with and does nothing else.
 */
package com.peldator.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CustomDataDialog dialog;

	CloseClickListener(CustomDataDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
