/*
 * Click listener that finishes UserinfoActivity, whichever view was clicked.
 */
package com.peldator.main.my;

import android.view.View;

class UserinfoBackListener implements View.OnClickListener {

	final UserinfoActivity activity;
	
	UserinfoBackListener(UserinfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
