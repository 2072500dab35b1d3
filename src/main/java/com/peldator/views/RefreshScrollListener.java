/*
 * Watches a list inside a BDDRefreshLayout. When scrolling stops, it asks the layout to load more
 * if it can. As the first visible row changes, it hides or shows the layout's scrollListener.
 */
package com.peldator.views;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class RefreshScrollListener implements OnScrollListener {
	final BDDRefreshLayout refreshLayout;

	RefreshScrollListener(BDDRefreshLayout layout) {
		this.refreshLayout = layout;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (refreshLayout.canLoadMore()) {
				refreshLayout.startLoading();
			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (refreshLayout.scrollListener != null) {
			// scrollState holds the last first visible position. Moving from 4 to 5 (scrolling
			// down) hides, moving back to 4 shows, and no change does nothing.
			if (firstVisibleItem > refreshLayout.scrollState) {
				refreshLayout.scrollListener.hide();
			} else if (firstVisibleItem < refreshLayout.scrollState) {
				refreshLayout.scrollListener.show();
			}
			refreshLayout.scrollState = firstVisibleItem;
		}
	}
}
