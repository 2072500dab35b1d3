/*
 * Pull-to-refresh handler for the fund book list: each refresh only posts an AccountBookMessage
 * with code 1023 and no book on the default EventBus.
 */
package com.peldator.main.finance.fund;

import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.views.ParallaxScollListView;

import org.greenrobot.eventbus.EventBus;

class FundBookRefreshListener implements ParallaxScollListView.ParallaxScrollListener {
	final FundBookFragment host;

	FundBookRefreshListener(FundBookFragment host) {
		this.host = host;
	}

	@Override
	public void onRefresh() {
		EventBus.getDefault().post(new AccountBookMessage(1023, null));
	}
}
