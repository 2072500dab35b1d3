/*
 * Keeps pendingCount on the feedback list activity at the last visible position minus 2, the value
 * LoadMoreListener compares with the loaded count. Example: first 10 with 6 visible gives 14.
 */
package com.valvavia.cyvelix;

import android.widget.AbsListView;

import com.cyvelix.callback.OnListScrollListener;

/**
 * 获得数据的位置
 */
class ScrollPositionListener implements OnListScrollListener {

    final LookFeedBackActivity activity;

    ScrollPositionListener(LookFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.pendingCount = firstVisibleItem + visibleItemCount - 2;
    }
}
