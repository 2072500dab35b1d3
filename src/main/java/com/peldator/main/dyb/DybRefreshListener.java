package com.peldator.main.dyb;

import android.support.v4.widget.SwipeRefreshLayout;

class DybRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final DybListFragment fragment;

	DybRefreshListener(DybListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts from page 0. While a load is in flight the page stays, and that
		// load's reply stops the spinner.
		if (fragment.loading) {
			return;
		}
		fragment.page = 0;
		fragment.loadPage(fragment.page);
	}

}
