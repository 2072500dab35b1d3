/*
 * Click handler that hides the platform detail section by calling showHideDetail(false) on the
 * activity.
 */
package com.peldator.main.faxian;

import android.view.View;

class PlatformDetailHideListener implements View.OnClickListener {
	final CurrentPlatformDetailedActivity activity;

	PlatformDetailHideListener(CurrentPlatformDetailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHideDetail(false);
	}
}
