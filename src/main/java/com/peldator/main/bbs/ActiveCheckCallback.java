package com.peldator.main.bbs;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.bbs.CheckIsActiveResponse;
import com.peldator.util.MainHandler;

/**
 * When the server reports the user as active, posts message 699 that shows the dialog in the chat.
 */
class ActiveCheckCallback implements ApiCallback<CheckIsActiveResponse> {

  final ChatActivity activity;

  ActiveCheckCallback(ChatActivity activity) {
    this.activity = activity;
  }

  @Override public void onNext(CheckIsActiveResponse resp) {
    // Needs code 200 and a positive isActive. Otherwise, and on errors, nothing happens.
    if (resp.code == 200 && resp.isActive > 0) {
      MainHandler.sendWhat(699, new ActiveCheckHandler(this));
    }
  }

  @Override public void onError(int code, String msg) {

  }
}
