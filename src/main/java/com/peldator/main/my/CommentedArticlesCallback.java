/*
 * Handles the reply to a commented-articles request for MyArticleListActivity. On success it hands
 * the typed response to setCommentedData. On both success and failure it stops the refresh and
 * load-more indicators, so the list does not stay spinning.
 */
package com.peldator.main.my;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.dyb.QueryUserCommentedArticlesResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class CommentedArticlesCallback extends ApiResponseListener {
    final MyArticleListActivity activity;

    CommentedArticlesCallback(MyArticleListActivity activity, Class responseClazz) {
        super(responseClazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object passData) {
        // The cast assumes the reply is a QueryUserCommentedArticlesResponse. The data is applied
        // before the indicators stop.
        activity.setCommentedData((QueryUserCommentedArticlesResponse) response);
        if (null != activity.refreshLayout) {
            activity.refreshLayout.setRefreshing(false);
            activity.refreshLayout.setLoading(false);
        }
    }

    @Override
    public void onFailure(ApiError error, Object passData) {
        if (null != activity.refreshLayout) {
            activity.refreshLayout.setRefreshing(false);
            activity.refreshLayout.setLoading(false);
        }
    }
}
