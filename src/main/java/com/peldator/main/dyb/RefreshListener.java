package com.peldator.main.dyb;

import android.support.v4.widget.SwipeRefreshLayout;

/** 下拉刷新 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Pull-to-refresh restarts from page 0. While a load is in flight the page stays, and that
	 * load's reply stops the spinner.
	 */
	final BBSListFragment fragment;

	RefreshListener(BBSListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		if (fragment.loading) {
			return;
		}
		fragment.page = 0;
		fragment.loadArticles(fragment.page);
	}
}
