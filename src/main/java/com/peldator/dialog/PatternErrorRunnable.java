package com.peldator.dialog;

/**
 * Clears and disables the pattern view, then starts the lockout countdown.
 */
class PatternErrorRunnable implements Runnable {
	
	final GestureLockDialog dialog;
	
	PatternErrorRunnable(GestureLockDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.lockPatternView.clearPattern();
		dialog.lockPatternView.setEnabled(false);
		// Locks input for 30001 ms with one tick per second; the timer is kept on the dialog.
		dialog.countDownTimer = new LockoutTimer(this, 30 * 1000 + 1, 1000);
    	dialog.countDownTimer.start();
	}
}
