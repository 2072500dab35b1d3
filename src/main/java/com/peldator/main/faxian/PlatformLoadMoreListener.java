/*
 * Load-more handler for the platform activity list. It does nothing while a load is in flight;
 * otherwise it advances fragment.page by one and loads that page.
 */
package com.peldator.main.faxian;

import com.peldator.views.RefreshLayout;

class PlatformLoadMoreListener implements RefreshLayout.OnLoadListener {
	final PlatfromActivityFragment fragment;

	PlatformLoadMoreListener(PlatfromActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (fragment.loading) {
			return;
		}
		fragment.page++;
		fragment.loadPage(fragment.page);
	}
}
