/*
 * Marks the post title field as the last focused editor when it gains focus. Losing focus leaves
 * lastFocusedEdit unchanged.
 */
package com.peldator.main.dyb;

import android.view.View;

class TitleFocusListener implements View.OnFocusChangeListener {

	final PublishPostActivity activity;

	TitleFocusListener(PublishPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.lastFocusedEdit = activity.titleEdit;
		}
	}
}
