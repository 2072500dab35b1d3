/*
 * Handles message code 1001, the code that TagAliasResultCallback queues, by registering the alias
 * in msg.obj with JPush. The outcome goes to the activity's tagAliasCallback, and any other code
 * is only logged.
 */
package com.peldator.main;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.peldator.util.LogUtil;

class AliasHandler extends Handler {

	final MainTabActivity activity;

	AliasHandler(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			LogUtil.debug("MainTabActivity", "Set alias in handler.");
			// msg.obj must hold a String alias, or the cast throws ClassCastException.
			JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null,
					activity.tagAliasCallback);
			break;
		default:
			LogUtil.info("MainTabActivity", "Unhandled msg - " + msg.what);
		}
	}
}
