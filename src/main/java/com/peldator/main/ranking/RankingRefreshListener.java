/*
 * Sends a swipe-to-refresh on the rankings list to refreshRanks, which skips the request when one
 * is already in flight.
 */
package com.peldator.main.ranking;

import android.support.v4.widget.SwipeRefreshLayout;

class RankingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	
	final RankingFragment fragment;
	
	RankingRefreshListener(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refreshRanks();
	}

}
