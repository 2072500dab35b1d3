/*
 * Raw-typed ApiCallback held by a ChatViewModel. Its success and error handlers both do nothing,
 * so any response or error is dropped.
 */
package com.peldator.main.bbs;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.BaseResponse;

class BbsRawResponseCallback implements ApiCallback {
    final ChatViewModel owner;

    BbsRawResponseCallback(ChatViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(BaseResponse response) {

    }

    @Override
    public void onError(int code, String result) {

    }
}
