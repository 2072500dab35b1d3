/*
 * Help button on the platform detail screen: a click calls the activity's openCustomerService.
 */
package com.peldator.main.faxian;

import android.view.View;

class PlatformDetailHelpListener implements View.OnClickListener {
	final CurrentPlatformDetailedActivity activity;

	PlatformDetailHelpListener(CurrentPlatformDetailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCustomerService();
	}
}
