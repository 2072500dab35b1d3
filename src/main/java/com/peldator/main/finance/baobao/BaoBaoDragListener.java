/*
 * Turns a pull-to-refresh on the parallax list into an EventBus post of an AccountBookMessage with
 * code 1021 and a null payload, for subscribers that handle that code.
 */
package com.peldator.main.finance.baobao;

import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.views.ParallaxScollListView;

import org.greenrobot.eventbus.EventBus;

class BaoBaoDragListener implements ParallaxScollListView.ParallaxScrollListener {
	final BaoBaoBookFragment fragment;

	BaoBaoDragListener(BaoBaoBookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		EventBus.getDefault().post(new AccountBookMessage(1021, null));
	}
}
