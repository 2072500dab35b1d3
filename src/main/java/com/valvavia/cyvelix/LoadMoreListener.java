/*
 * Scroll-state listener for the feedback list. It acts only when the list stops with pendingCount,
 * set by ScrollPositionListener, equal to the number of loaded items. If more pages exist, it
 * shows the loading footer and requests the next page. When page is -100 or 1, it shows the
 * no-data footer instead and schedules a DelayedMessageTask.
 */
package com.valvavia.cyvelix;

import android.view.View;
import android.widget.AbsListView;

import com.cyvelix.callback.OnListScrollStateListener;
import com.cyvelix.utils.ResourceHelper;

/**
 * 加载下一页
 */
class LoadMoreListener implements OnListScrollStateListener {

    final LookFeedBackActivity activity;

    LoadMoreListener(LookFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.pendingCount == activity.feedBackList.size() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (activity.page != -100 && activity.page != 1) {
                activity.footerProgress.setVisibility(View.VISIBLE);
                activity.footerTips.setText(activity.getString(ResourceHelper.getStringId("loading")));
                activity.footerView.setVisibility(View.VISIBLE);
                activity.loadFeedBackList();
            } else {
                activity.footerProgress.setVisibility(View.GONE);
                activity.footerTips.setText(activity.getString(ResourceHelper.getStringId("no_datas")));
                activity.footerView.setVisibility(View.VISIBLE);
                // The task sends what 0 to the activity's handler after 1000 ms. Each idle stop at
                // the end schedules a new task, so repeated stops schedule repeated tasks.
                activity.timer.schedule(new DelayedMessageTask(this), 1000);
            }
        }
    }
}
