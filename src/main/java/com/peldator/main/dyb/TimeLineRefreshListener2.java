/*
 * On swipe-to-refresh, goes back to the first page, fetches the article again only if it never
 * loaded, and reloads comments starting from page 0.
 */
package com.peldator.main.dyb;

import android.support.v4.widget.SwipeRefreshLayout;

class TimeLineRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener{
    final TimeLineActivity activity;

    TimeLineRefreshListener2(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page must be reset first because loadComments is passed the page field.
        activity.page = 0;
        if (activity.article == null) {
            activity.fetchArticle(-1);
        }
        activity.loadComments(activity.page, -1);
    }
}
