/*
 * Subscriber for one load of the follow feed. A successful reply with data replaces or extends the
 * adapter's articles. Every outcome ends by stopping both refresh indicators and showing the empty
 * view when the adapter has no items.
 */
package com.peldator.main.bbs;

import android.view.View;

import com.peldator.http.pojo.bbs.FollowArticleResponse;

import rx.Subscriber;

class FollowLoadCallback extends Subscriber<FollowArticleResponse> {

  final BBSMainFollowFragment fragment;
  final int index;

  FollowLoadCallback(BBSMainFollowFragment fragment, int index) {
    super();
    this.fragment = fragment;
    this.index = index;
  }

  @Override public void onCompleted() {
    fragment.binding.refreshLayout.setRefreshing(false);
    fragment.binding.refreshLayout.setLoading(false);
    if (null != fragment.adapter) {
      if (fragment.adapter.getCount() > 0) {
        fragment.binding.emptyView.setVisibility(View.GONE);
        fragment.binding.emptyText.setVisibility(View.GONE);
      } else {
        fragment.binding.emptyView.setVisibility(View.VISIBLE);
        fragment.binding.emptyText.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Errors take the same cleanup path, leaving the current articles in place.
   */
  @Override public void onError(Throwable e) {
    onCompleted();
  }

  @Override public void onNext(FollowArticleResponse response) {
    if (response.code == 200 && null != response.data) {
      // The list resets when the pager reports cp 0 or when this request's index is 0. For
      // example, index 1 with pager cp 1 appends, while index 1 with pager cp 0 resets.
      if (null != response.pager && response.pager.cp == 0) {
        fragment.adapter.resetArticles();
      } else if (index == 0) {
        fragment.adapter.resetArticles();
      }
      fragment.adapter.addArticleList(response.data);
    }
    onCompleted();
  }
}
