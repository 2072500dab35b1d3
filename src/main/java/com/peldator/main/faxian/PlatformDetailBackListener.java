/*
 * Back button for CurrentPlatformDetailedActivity: each click finishes the activity.
 */
package com.peldator.main.faxian;

import android.view.View;

class PlatformDetailBackListener implements View.OnClickListener {
	final CurrentPlatformDetailedActivity activity;

	PlatformDetailBackListener(CurrentPlatformDetailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
