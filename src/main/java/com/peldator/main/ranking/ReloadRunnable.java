/*
 * A posted task that asks the platform activity to settle its scroll position when it runs.
 */
package com.peldator.main.ranking;

class ReloadRunnable implements Runnable {
	
	final PlatformActivity activity;
	
	ReloadRunnable(PlatformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.settleScroll();
	}

}
