/*
 * Scroll listener for a RefreshLayout. When scrolling stops, it asks the layout to load more data
 * if canLoad allows. While scrolling, it reports the direction by comparing the first visible row
 * with the one seen last time.
 */
package com.peldator.views;

import android.widget.AbsListView;

class RefreshLayoutScrollListener implements AbsListView.OnScrollListener {

	final RefreshLayout layout;

	RefreshLayoutScrollListener(RefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (layout.canLoad()) {
				layout.loadData();
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (layout.scrollDirectionListener != null) {
			// Equal first rows fire nothing, and the stored row is tracked only while a direction
			// listener is set.
			if (firstVisibleItem > layout.lastFirstVisibleItem) {
				layout.scrollDirectionListener.onScrollDown();
			} else if (firstVisibleItem < layout.lastFirstVisibleItem) {
				layout.scrollDirectionListener.onScrollUp();
			}
			layout.lastFirstVisibleItem = firstVisibleItem;
		}
	}

}
