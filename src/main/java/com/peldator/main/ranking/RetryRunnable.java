/*
 * When run, it calls the activity's settleScroll, the same action ReloadRunnable performs.
 */
package com.peldator.main.ranking;

class RetryRunnable implements Runnable {
	
	final PlatformActivity activity;
	
	RetryRunnable(PlatformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.settleScroll();
	}

}
