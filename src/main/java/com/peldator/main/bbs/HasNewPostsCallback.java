package com.peldator.main.bbs;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.bbs.HasNewPostsResponse;

// Marks the follow tab when the server reports new posts from followed users.
class HasNewPostsCallback implements ApiCallback<HasNewPostsResponse> {

  final BBSMainFragment fragment;

  HasNewPostsCallback(BBSMainFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Skipped when the binding is gone. Errors leave the current marker unchanged.
   */
  @Override public void onNext(HasNewPostsResponse response) {
    if (null != fragment.binding) {
      fragment.binding.getViewModel().setHasNewFollowMsg(response.hasNewPosts > 0);
    }
  }

  @Override public void onError(int code, String msg) {
  }
}
