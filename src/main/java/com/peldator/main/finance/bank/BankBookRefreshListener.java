/*
 * Whenever the parallax list view calls onRefresh, this listener posts event code 1020 with no
 * account book on the default EventBus.
 */
package com.peldator.main.finance.bank;

import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.views.ParallaxScollListView;

import org.greenrobot.eventbus.EventBus;

class BankBookRefreshListener implements ParallaxScollListView.ParallaxScrollListener {

	BankBookRefreshListener(BankBookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		EventBus.getDefault().post(new AccountBookMessage(1020, null));
	}

	final BankBookFragment fragment;
}
