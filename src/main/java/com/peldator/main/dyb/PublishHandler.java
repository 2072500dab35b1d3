/*
 * Calls initInvestChart on the publish screen for every message, whatever its code, and returns
 * false.
 */
package com.peldator.main.dyb;

import android.os.Handler;
import android.os.Message;

class PublishHandler implements Handler.Callback {

	final PublishPostActivity activity;

	PublishHandler(PublishPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.initInvestChart();
		return false;
	}
}
