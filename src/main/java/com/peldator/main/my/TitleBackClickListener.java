/*
 * Click handler for the title bar's back button; it finishes the UntitledActivity it holds.
 */
package com.peldator.main.my;

import android.view.View;

/**
 * Closes the present exchange screen.
 */
class TitleBackClickListener implements View.OnClickListener {
	final UntitledActivity activity;

	TitleBackClickListener(UntitledActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
