/*
 * Compares each new first visible row with the one kept in the fragment's pendingRefreshCount
 * field to tell which way the list scrolled.
 */
package com.peldator.main.finance;

import android.view.View;
import android.widget.AbsListView;

/**
 * Hides the stage totals of MyFinanceStageInfoActivity while its list scrolls down and shows them
 * again when it scrolls up.
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final MyFinanceListFragment fragment;

	ScrollListener(MyFinanceListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// If the last first row was 3, a new value of 5 hides the totals and 2 shows them, while
		// an equal index leaves them as they are. The new index is then stored for the next call.
		if (firstVisibleItem > fragment.pendingRefreshCount) {
			fragment.activity.setTotalStageMsgLayoutVisible(View.GONE);
		} else if (firstVisibleItem < fragment.pendingRefreshCount) {
			fragment.activity.setTotalStageMsgLayoutVisible(View.VISIBLE);
		}
		fragment.pendingRefreshCount = firstVisibleItem;
	}
}
