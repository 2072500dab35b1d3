/*
 * A pull-to-refresh on the platform list always asks the server, skipping the cached read that
 * onStart performs.
 */
package com.peldator.main.finance.p2p.pick;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PlatformsListActivity activity;

    RefreshListener(PlatformsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPlatforms(false);
    }
}
