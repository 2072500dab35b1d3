/*
 * Click handler that shows the platform detail section by calling showHideDetail(true);
 * PlatformDetailHideListener passes false.
 */
package com.peldator.main.faxian;

import android.view.View;

class PlatformDetailShowListener implements View.OnClickListener {
	final CurrentPlatformDetailedActivity activity;

	PlatformDetailShowListener(CurrentPlatformDetailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHideDetail(true);
	}
}
