/*
 * Whatever message arrives, posts RefreshMessage("find", "activity") on the default EventBus.
 * Returning false lets the Handler's own handleMessage run as well.
 */
package com.peldator.main;

import android.os.Handler;
import android.os.Message;

import com.peldator.http.pojo.RefreshMessage;

import org.greenrobot.eventbus.EventBus;

class FindTabRefreshCallback implements Handler.Callback {

	final MainTabActivity activity;

	FindTabRefreshCallback(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		RefreshMessage refreshMessage = new RefreshMessage("find", "activity");
		EventBus.getDefault().post(refreshMessage);
		return false;
	}

}
