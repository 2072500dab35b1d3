/*
 * Starts a lockout: it clears and disables the pattern view, then stores and starts a 30001 ms
 * LockoutTimer that ticks every second.
 */
package com.peldator.gesturelock;

/**
 * 定时运行流程
 * 
 */
class LockoutRunnable implements Runnable {
	final GestureLockActivity	activity;

	LockoutRunnable(GestureLockActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.patternView.clearPattern();
		activity.patternView.setEnabled(false);
		activity.lockoutTimer = new LockoutTimer(this, 30001L, 1000L);
		activity.lockoutTimer.start();
	}
}
