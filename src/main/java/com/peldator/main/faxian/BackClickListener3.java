/*
 * Click listener that finishes the PlatfromActivity it was built with, closing that screen
 * whenever the view is tapped.
 */
package com.peldator.main.faxian;

import android.view.View;

/**
 * Closes the platform activities screen.
 */
class BackClickListener3 implements View.OnClickListener {
	final PlatfromActivity activity;

	BackClickListener3(PlatfromActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
