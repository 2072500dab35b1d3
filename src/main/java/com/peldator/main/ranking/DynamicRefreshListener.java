/*
 * Answers a swipe-to-refresh gesture by clearing the fragment's refresh spinner at once, so the
 * swipe starts no reload.
 */
package com.peldator.main.ranking;

import android.support.v4.widget.SwipeRefreshLayout;

class DynamicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final PlatformDynamicFragment fragment;
	
	DynamicRefreshListener(PlatformDynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refreshLayout.setRefreshing(false);
	}

}
