/*
 * On every tab switch, MainTabActivity first refreshes its tab icons and then tries to show the
 * pop-up ad.
 */
package com.peldator.main;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

	final MainTabActivity activity;

	MainTabChangeListener(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		activity.updateTabIcons();
		activity.showPopAd();
	}

}
