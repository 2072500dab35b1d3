package com.peldator.main.faxian;

import com.cyvelix.callback.a_2;

/**
 * Opens the feedback screen only on success. Failure does nothing.
 */
class FeedbackStartListener implements a_2{
	final CurrentPlatformDetailedActivity activity;
	FeedbackStartListener(CurrentPlatformDetailedActivity activity){
		this.activity=activity;
	}
	@Override
	public void onSuccess(String message) {
		com.cyvelix.d.a_2.INSTANCE.startFeedBackActivity(activity);
	}

	@Override
	public void onFailure(String message) {
	}
}
