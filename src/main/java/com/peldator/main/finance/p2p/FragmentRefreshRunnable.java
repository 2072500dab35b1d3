package com.peldator.main.finance.p2p;

/**
 * Lets fragment.showKeyboard() be passed where a Runnable is expected.
 */
class FragmentRefreshRunnable implements Runnable {
	final AddP2PProjectFragment fragment;

	FragmentRefreshRunnable(AddP2PProjectFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.showKeyboard();
	}
}
