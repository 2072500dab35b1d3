/*
 * Runnable that calls FindingFragment.updateScroll when run, so the call can be posted to a
 * Handler.
 */
package com.peldator.main.faxian;

class FindingRefreshRunnable implements Runnable {
	final FindingFragment fragment;
	FindingRefreshRunnable(FindingFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.updateScroll();
	}
}
