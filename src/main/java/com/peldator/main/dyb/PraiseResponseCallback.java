/*
 * Receives the result of a praise request for CommentAdapter. Both handlers are empty, so success
 * and failure alike leave the locally updated count and state in place.
 */
package com.peldator.main.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PraiseResponseCallback extends ApiResponseListener {
    final CommentAdapter adapter;

    PraiseResponseCallback(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
    }
}
