/*
 * Runnable that calls updateScroll on its UserHomeActivity when run, for posting to a handler.
 */
package com.peldator.main.my;

class HomeUpdateRunnable implements Runnable {
    final UserHomeActivity activity;

    HomeUpdateRunnable(UserHomeActivity userHomeActivity) {
        this.activity = userHomeActivity;
    }

    @Override
	public void run() {
        activity.updateScroll();
	}
}
