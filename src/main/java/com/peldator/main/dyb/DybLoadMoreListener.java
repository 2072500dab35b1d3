/*
 * Requests the next list page on load-more. page is incremented before the call, and nothing
 * happens while loading is set.
 */
package com.peldator.main.dyb;

import com.peldator.views.RefreshLayout;

class DybLoadMoreListener implements RefreshLayout.OnLoadListener {

	final DybListFragment fragment;

	DybLoadMoreListener(DybListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (!fragment.loading) {
			fragment.loadPage(++fragment.page);
		}
	}
}
