package com.peldator.main.bbs;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final BBSListFragment fragment;

  ListRefreshListener(BBSListFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Pull-to-refresh restarts from page 0, so the list is reloaded from its first page. While a
   * load is in flight the page stays, and that load's reply stops the spinner.
   */
  @Override
  public void onRefresh() {
    if (fragment.loading) {
      return;
    }
    fragment.page = 0;
    fragment.loadPage(fragment.page);
  }
}
