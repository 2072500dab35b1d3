/*
 * Typed counterpart bound to BaseResponse. It keeps a ChatViewModel reference but drops every
 * response and error unread.
 */
package com.peldator.main.bbs;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.BaseResponse;

class BbsResponseCallback implements ApiCallback<BaseResponse> {
    final ChatViewModel owner;

    BbsResponseCallback(ChatViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(BaseResponse response) {

    }

    @Override
    public void onError(int code, String result) {

    }
}
