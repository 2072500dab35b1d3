package com.peldator.main.faxian;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh resets paging to page 0 and loads it. While a load is in flight the page stays,
 * and that load's reply stops the spinner.
 */
class PlatformRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final PlatfromActivityFragment fragment;

	PlatformRefreshListener(PlatfromActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		if (fragment.loading) {
			return;
		}
		fragment.page = 0;
		fragment.loadPage(fragment.page);
	}
}
