/*
 * Compares each scroll's first visible position with the one stored in fragment.pageIndex to tell
 * the direction: moving down hides the totals layout, moving up shows it, and no change leaves it
 * as it is.
 */
package com.peldator.main.finance.analysis;

import android.view.View;
import android.widget.AbsListView;

/**
 * Hides the totals of an InvestmentAnalysisFrament while its list scrolls down and shows them
 * again when it scrolls up.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
	final InvestmentAnalysisFrament fragment;

	ListScrollListener(InvestmentAnalysisFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With no groups there is nothing to scroll past, and pageIndex is not updated.
		if (fragment.adapter == null || fragment.adapter.getGroupCount() == 0) {
			return;
		}
		if (firstVisibleItem > fragment.pageIndex) {
			fragment.setTotalStageMsgLayoutVisible(View.GONE);
		} else if (firstVisibleItem < fragment.pageIndex) {
			fragment.setTotalStageMsgLayoutVisible(View.VISIBLE);
		}
		fragment.pageIndex = firstVisibleItem;
	}
}
