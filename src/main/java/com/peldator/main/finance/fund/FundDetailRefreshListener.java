/*
 * Swipe-to-refresh handler for the fund detail screen that restarts paging on its host by
 * resetting currentPage to 0 and loading that page.
 */
package com.peldator.main.finance.fund;

import android.support.v4.widget.SwipeRefreshLayout;

class FundDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final FundFinanceDetailActivity host;

	FundDetailRefreshListener(FundFinanceDetailActivity host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		host.currentPage = 0;
		host.loadPage(host.currentPage);
	}
}
