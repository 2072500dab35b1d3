/*
 * Pull-to-refresh listener for the parallax list view: every refresh posts an AccountBookMessage
 * with code 1021 and no book on the default EventBus, leaving the work to its subscribers.
 */
package com.peldator.main.finance.current;

import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.views.ParallaxScollListView;

import org.greenrobot.eventbus.EventBus;

class ParallaxRefreshListener implements ParallaxScollListView.ParallaxScrollListener {
    final CurrentBookFragment fragment;

    ParallaxRefreshListener(CurrentBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        EventBus.getDefault().post(new AccountBookMessage(1021, null));
    }
}
