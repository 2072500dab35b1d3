package com.peldator.main.bbs;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final BBSListFragment fragment;

  ListRefreshListener(BBSListFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Pull-to-refresh always restarts from page 0, so the list is reloaded from its first page.
   */
  @Override
  public void onRefresh() {
    fragment.page = 0;
    fragment.loadPage(fragment.page);
  }
}
