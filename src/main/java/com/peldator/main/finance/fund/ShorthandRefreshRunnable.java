/*
 * Runnable that, when run, shows the keyboard for the shorthand fund fragment.
 */
package com.peldator.main.finance.fund;

class ShorthandRefreshRunnable implements Runnable {
	final AddFundShorthandFragment fragment;

	ShorthandRefreshRunnable(AddFundShorthandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showKeyboard();
	}
}
