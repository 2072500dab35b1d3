/*
 * Receives JPush's result for setting an alias. Status 0 is logged, and any unknown status is
 * logged with its code.
 */
package com.peldator.main;

import cn.jpush.android.api.TagAliasCallback;

import com.peldator.util.LogUtil;

import java.util.Set;

class TagAliasResultCallback implements TagAliasCallback {

	final MainTabActivity activity;

	TagAliasResultCallback(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int statusCode, String alias, Set<String> tags) {
		switch (statusCode) {
		case 0:
			LogUtil.error("MainTabActivity", "Set tag and alias success");
			break;
		// Status 6002 queues message 1001 with the same alias on activity.handler. 1001 is the
		// code AliasHandler turns into another setAliasAndTags call.
		case 6002:
			// retry setting the alias after one minute
			activity.handler.sendMessageDelayed(activity.handler.obtainMessage(1001, alias),
					1000 * 60);
			break;
		default:
			LogUtil.error("MainTabActivity", "Failed with errorCode = " + statusCode);
			break;
		}
	}

}
