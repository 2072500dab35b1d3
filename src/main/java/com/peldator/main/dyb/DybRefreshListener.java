package com.peldator.main.dyb;

import android.support.v4.widget.SwipeRefreshLayout;

class DybRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final DybListFragment fragment;

	DybRefreshListener(DybListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh always restarts from page 0.
		fragment.page = 0;
		fragment.loadPage(fragment.page);
	}

}
