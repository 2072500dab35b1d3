/*
 * Click handler that forwards the click to submit on the UntitledActivity it was built with.
 */
package com.peldator.main.my;

import android.view.View;

/**
 * Sends the exchange of the present.
 */
class SubmitClickListener implements View.OnClickListener {
	final UntitledActivity activity;

	SubmitClickListener(UntitledActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
