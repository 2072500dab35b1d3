/*
 * Click handler that closes the about screen by finishing the AboutActivity it was built with.
 */
package com.peldator.main.my;

import android.view.View;

/**
 * Closes the about screen.
 */
class AboutFinishClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutFinishClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
