/*
 * Forwards taps to PublishPostActivity.confirmExit. This listener adds no checks of its own.
 */
package com.peldator.main.dyb;

import android.view.View;

class PublishActionClickListener implements View.OnClickListener {

	final PublishPostActivity activity;

	PublishActionClickListener(PublishPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmExit();
	}
}
