package com.peldator.main.dyb;

import android.widget.AbsListView;

/**
 * Triggers load-more only when scrolling comes to rest and refreshLayout.canLoadMore() allows it;
 * onScroll does nothing.
 */
class DybScrollListener implements AbsListView.OnScrollListener {

	final DybListFragment fragment;

	DybScrollListener(DybListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// 当不滚动时
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (fragment.refreshLayout.canLoadMore()) {
				fragment.refreshLayout.startLoading();
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
