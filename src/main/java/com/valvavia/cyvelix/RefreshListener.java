/*
 * Pull-to-refresh handler for the feedback list. Setting page to 1 makes FeedbackListCallback
 * clear the list on the reply, and zero padding shows the footer again.
 */
package com.valvavia.cyvelix;

import com.cyvelix.view.RefreshListView;

/**
 * 下拉刷新的回调
 */
class RefreshListener implements RefreshListView.OnRefreshListener {

    final LookFeedBackActivity activity;

    RefreshListener(LookFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.footerView.setPadding(0, 0, 0, 0);
        activity.loadFeedBackList();
    }
}
