/*
 * Wipes the activity's drawn pattern when run; PatternListener posts it with a 2000 ms delay after
 * a wrong attempt.
 */
package com.peldator.gesturelock;

/**
 * 清除密码runnable
 * 
 */
class ClearPatternRunnable implements Runnable {
	final GestureLockActivity	activity;

	ClearPatternRunnable(GestureLockActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.patternView.clearPattern();
	}
}
