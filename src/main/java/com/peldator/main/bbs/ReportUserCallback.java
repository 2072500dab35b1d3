/*
 * Receives the server's reply to a user report from the chat; both the reply and any error are
 * dropped, so nothing is shown to the user.
 */
package com.peldator.main.bbs;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.BaseResponse;

class ReportUserCallback implements ApiCallback<BaseResponse> {

  final ChatViewModel chat;

  ReportUserCallback(ChatViewModel chat) {
    this.chat = chat;
  }

  @Override public void onNext(BaseResponse resp) {

  }

  @Override public void onError(int code, String msg) {

  }
}
