/*
 * Scroll listener for the help-center type list. onScroll keeps pageCounter at the last visible
 * position minus 2. When scrolling stops with that value equal to the item count, and nextPage is
 * neither -100 nor 1, loadList runs. The search keyboard is hidden on every state change.
 */
package com.valvavia.cyvelix;

import android.widget.AbsListView;

import com.cyvelix.utils.MissingResourceReporter;

class TypeScrollListener implements AbsListView.OnScrollListener {

    final HelpCenterTypeActivity activity;

    TypeScrollListener(HelpCenterTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        MissingResourceReporter.hideKeyboard(activity.activity, activity.searchEditText);
        if (activity.pageCounter == activity.items.size() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (activity.nextPage != -100 && activity.nextPage != 1) {
                //  调用加载下一页的方法
                activity.loadList();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Example: first visible 3 with 9 visible rows gives 10, which matches 10 loaded items.
        activity.pageCounter = firstVisibleItem + visibleItemCount - 2;
    }

}
