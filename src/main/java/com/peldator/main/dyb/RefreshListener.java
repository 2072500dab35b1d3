package com.peldator.main.dyb;

import android.support.v4.widget.SwipeRefreshLayout;

/** 下拉刷新 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Pull-to-refresh always restarts from page 0.
	 */
	final BBSListFragment fragment;

	RefreshListener(BBSListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.page = 0;
		fragment.loadArticles(fragment.page);
	}
}
