/*
 * Pull-to-refresh listener for the parallax list: each refresh posts code 1024 with no account
 * book on the default EventBus, so subscribers can reload.
 */
package com.peldator.main.finance.customize;

import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.views.ParallaxScollListView;

class ParallaxRefreshListener implements ParallaxScollListView.ParallaxScrollListener {
    final CustomAssetsBookFragment fragment;

    ParallaxRefreshListener(CustomAssetsBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountBookMessage(1024, null));
    }
}
