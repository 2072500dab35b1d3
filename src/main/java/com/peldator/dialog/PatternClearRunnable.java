/*
 * Runnable that clears the pattern currently drawn on the owner dialog's lock pattern view.
 */
package com.peldator.dialog;

/**
 * Clears the drawn lock pattern.
 */
class PatternClearRunnable implements Runnable {
	
	final GestureLockDialog dialog;
	
	PatternClearRunnable(GestureLockDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.lockPatternView.clearPattern();
	}
}
