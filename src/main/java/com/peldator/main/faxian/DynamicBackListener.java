/*
 * Click listener that finishes the DynamicBrowerActivity it holds, closing the browser screen on
 * every tap.
 */
package com.peldator.main.faxian;

import android.view.View;

/**
 * Closes the dynamic browser.
 */
class DynamicBackListener implements View.OnClickListener {
	final DynamicBrowerActivity activity;

	DynamicBackListener(DynamicBrowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
