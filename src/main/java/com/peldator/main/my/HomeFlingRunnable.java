/*
 * Posted once a fling starts; when run, it calls updateScroll on the touch listener's
 * UserHomeActivity.
 */
package com.peldator.main.my;

class HomeFlingRunnable implements Runnable {
    final HomeTouchListener homeTouchListener;

    HomeFlingRunnable(HomeTouchListener homeTouchListener) {
        this.homeTouchListener = homeTouchListener;
    }

    @Override
	public void run() {
        homeTouchListener.activity.updateScroll();
	}
}
