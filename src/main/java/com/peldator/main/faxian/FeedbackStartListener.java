/*
 * Result callback that opens the Kf5 feedback screen from CurrentPlatformDetailedActivity when the
 * operation it is passed to reports success. On failure nothing happens.
 */
package com.peldator.main.faxian;

import com.cyvelix.callback.StringResultCallback;
import com.cyvelix.manager.Kf5Launcher;

class FeedbackStartListener implements StringResultCallback {
	final CurrentPlatformDetailedActivity activity;
	FeedbackStartListener(CurrentPlatformDetailedActivity activity){
		this.activity=activity;
	}
	@Override
	public void onSuccess(String message) {
		Kf5Launcher.INSTANCE.startFeedBackActivity(activity);
	}

	@Override
	public void onFailure(String message) {
	}
}
