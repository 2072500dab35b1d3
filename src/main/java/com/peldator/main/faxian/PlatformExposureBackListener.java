/*
 * Back button for PlatformExposureActivity: each click finishes the activity.
 */
package com.peldator.main.faxian;

import android.view.View;

class PlatformExposureBackListener implements View.OnClickListener {
	final PlatformExposureActivity activity;

	PlatformExposureBackListener(PlatformExposureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
