/*
 * Runnable that wraps a call to reloadStages on the given MyFinanceListFragment, so the reload can
 * be handed around as a Runnable.
 */
package com.peldator.main.finance;

/**
 * Reloads the stages of a MyFinanceListFragment.
 */
class ReloadRunnable implements Runnable {
	final MyFinanceListFragment fragment;

	ReloadRunnable(MyFinanceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.reloadStages();
	}
}
