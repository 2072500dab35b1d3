package com.peldator.main.finance.bank;

/**
 * Wraps refreshBinding so it can be posted and run later.
 */
class FragmentRefreshRunnable implements Runnable {
	FragmentRefreshRunnable(AddBankFixedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshBinding();
	}

	final AddBankFixedFragment fragment;
}
