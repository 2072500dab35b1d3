/*
 * Subscriber for one page of a user's published articles. A code-200 reply goes to the fragment's
 * handler; other codes are dropped. Every outcome also clears the fragment's loading flag.
 */
package com.peldator.main.bbs;

import com.peldator.http.pojo.dyb.QueryUserPublishArticlesResponse;

import rx.Subscriber;

/**
 * Callback for loading a page of published articles; stops the refresh indicators when done.
 */
class ListLoadCallback extends Subscriber<QueryUserPublishArticlesResponse> {

  final BBSListFragment fragment;

  ListLoadCallback(BBSListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override public void onCompleted() {
    if (fragment.refreshLayout != null) {
      fragment.refreshLayout.setRefreshing(false);
      fragment.refreshLayout.setLoading(false);
    }
    // Cleared even when the refresh layout is gone, so the next pull-to-refresh or page load is
    // not blocked.
    fragment.loading = false;
  }

  @Override public void onError(Throwable e) {
    onCompleted();
  }

  @Override public void onNext(QueryUserPublishArticlesResponse resp) {
    if (resp.code == 200) fragment.handleResponse(resp);
    onCompleted();
  }
}
