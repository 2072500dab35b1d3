package com.peldator.main.faxian;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh resets paging to page 0 and loads it.
 */
class PlatformRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final PlatfromActivityFragment fragment;

	PlatformRefreshListener(PlatfromActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.page = 0;
		fragment.loadPage(fragment.page);
	}
}
