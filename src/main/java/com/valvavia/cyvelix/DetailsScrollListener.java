/*
 * Scroll listener for the detail comment list. onScroll keeps extraOffset at the last visible
 * position minus 2. When scrolling stops with that value equal to the item count, and the page
 * marker is neither -100 nor 1, onScrollStateChanged loads the next page.
 */
package com.valvavia.cyvelix;

import android.widget.AbsListView;

import com.cyvelix.utils.MissingResourceReporter;

/**
 * 滚动的监听
 */
class DetailsScrollListener implements AbsListView.OnScrollListener {

    final FeedBackDetailsActivity activity;

    DetailsScrollListener(FeedBackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The keyboard is hidden on every state change, including the start of a scroll.
        MissingResourceReporter.hideKeyboard(activity.activity, activity.contentInput);
        if (activity.extraOffset == activity.items.size() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (activity.page != -100 && activity.page != 1) {
                // 有下一页的情况----NextPage == -100或1 是没有数据，否则是有
                //  调用加载下一页的方法
                activity.loadDetails();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Example: a first visible position of 8 with 5 visible rows gives 11, which matches a
        // list holding 11 items.
        activity.extraOffset = firstVisibleItem + visibleItemCount - 2;
    }
}
