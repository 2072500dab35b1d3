package com.peldator.main.finance.bank;

/**
 * Wraps showKeyboard so it can be posted and run later.
 */
class FragmentRefreshRunnable implements Runnable {
	FragmentRefreshRunnable(AddBankFixedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.showKeyboard();
	}

	final AddBankFixedFragment fragment;
}
