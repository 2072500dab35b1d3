/*
 * Forwards taps to PublishPostActivity.publishPost. This listener adds no checks of its own.
 */
package com.peldator.main.dyb;

import android.view.View;

class PublishAltActionClickListener implements View.OnClickListener {

	final PublishPostActivity activity;

	PublishAltActionClickListener(PublishPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.publishPost();
	}
}
