/*
 * Click listener that finishes the DynamicActivity it holds, closing that screen on every tap.
 */
package com.peldator.main.faxian;

import android.view.View;

/**
 * Closes the dynamics screen.
 */
class DynamicBackClickListener implements View.OnClickListener {
	final DynamicActivity activity;

	DynamicBackClickListener(DynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
