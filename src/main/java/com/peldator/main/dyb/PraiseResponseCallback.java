package com.peldator.main.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * Ignores both success and failure, so the count already raised locally stays whatever the server
 * returns.
 */
class PraiseResponseCallback extends ApiResponseListener {
    final CommentAdapter adapter;

    PraiseResponseCallback(CommentAdapter paramCommentAdapter) {
        this.adapter = paramCommentAdapter;
    }

    @Override
    public void onSuccess(BaseResponse paramBaseResponse, Object paramObject) {
    }

    @Override
    public void onFailure(ApiError paramApiError, Object paramObject) {
    }
}
