/*
 * Handler callback that calls setupPager on the activity when its message arrives. Returning false
 * lets the Handler's own handleMessage run as well.
 */
package com.peldator.main.finance;

import android.os.Handler;
import android.os.Message;

/**
 * Builds the tab pager of MyFinanceStageInfoActivity once the screen has been shown.
 */
class StageInfoDelayedCallback implements Handler.Callback {
	final MyFinanceStageInfoActivity activity;

	StageInfoDelayedCallback(MyFinanceStageInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.setupPager();
		return false;
	}
}
