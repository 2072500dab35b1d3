/*
 * Starts the stored Intent from MainTabActivity when any message reaches this callback, for
 * example a delayed one. Returning false lets the Handler process the message as well.
 */
package com.peldator.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class StartActivityCallback implements Handler.Callback {

	final MainTabActivity activity;

	final Intent intent;

	StartActivityCallback(MainTabActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.startActivity(intent);
		return false;
	}

}
