/*
 * Scroll listener for the help list that hides the keyboard on every scroll state change and loads
 * the next page when scrolling stops with listPosition equal to the loaded post count and
 * pageIndex neither -100 nor 1.
 */
package com.valvavia.cyvelix;

import android.widget.AbsListView;

import com.cyvelix.utils.MissingResourceReporter;

class ListScrollListener implements AbsListView.OnScrollListener {
  final HelpCenterTypeChildActivity activity;

  ListScrollListener(HelpCenterTypeChildActivity activity){
    this.activity = activity;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
      MissingResourceReporter.hideKeyboard(activity.activity, activity.searchEditText);
      if (activity.listPosition == activity.helpPosts.size() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.pageIndex != -100 && activity.pageIndex != 1) {
        activity.loadHelpList();
      }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
          int visibleItemCount, int totalItemCount) {
    // Stores the index of the last visible row minus two, e.g. first visible 8 with 5 visible rows
    // gives 11, which onScrollStateChanged compares with helpPosts.size().
    activity.listPosition = firstVisibleItem + visibleItemCount - 2;
  }
}
