/*
 * Pull-to-refresh handler that makes CurrentPlatformListActivity fetch its list again.
 */
package com.peldator.main.faxian;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CurrentPlatformListActivity activity;

    RefreshListener(CurrentPlatformListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.fetchList();
    }
}
