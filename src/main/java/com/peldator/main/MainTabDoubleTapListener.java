/*
 * Turns a double tap on a main tab into an EventBus post. Indexes 0, 2 and 3 each post a
 * RefreshMessage with their own key and the action "toTop", and any other index posts nothing.
 */
package com.peldator.main;

import com.peldator.http.pojo.RefreshMessage;
import com.peldator.views.MainFragmentTabHost;

import org.greenrobot.eventbus.EventBus;

class MainTabDoubleTapListener implements MainFragmentTabHost.OnTabDoubleTapListener {

	final MainTabActivity activity;

	MainTabDoubleTapListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDoubleTap(int index) {
		if (index == 0) {
			EventBus.getDefault().post(new RefreshMessage("Finance_TO_TOP", "toTop"));
		} else if (index == 3) {
			EventBus.getDefault().post(new RefreshMessage("BBS_TO_TOP", "toTop"));
		} else if (index == 2) {
			EventBus.getDefault().post(new RefreshMessage("Ranking_TO_TOP", "toTop"));
		}
	}

}
