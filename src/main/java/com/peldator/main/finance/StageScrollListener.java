/*
 * Handler callback that reloads the fragment's stages only while it is added, so a message that
 * arrives after removal does nothing; it returns false.
 */
package com.peldator.main.finance;

import android.os.Handler;
import android.os.Message;

/**
 * Loads the stages of a MyFinanceListFragment once its delay has passed.
 */
class StageScrollListener implements Handler.Callback {
	final MyFinanceListFragment fragment;

	StageScrollListener(MyFinanceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (fragment.isAdded()) {
			fragment.reloadStages();
		}
		return false;
	}
}
