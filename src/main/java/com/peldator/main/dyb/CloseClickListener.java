/*
 * Closes the photo viewer when its close control is tapped, by finishing PhotoDetailActivity.
 */
package com.peldator.main.dyb;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final PhotoDetailActivity activity;
	
	CloseClickListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
