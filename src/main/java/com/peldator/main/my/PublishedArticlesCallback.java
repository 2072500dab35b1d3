/*
 * Handles the reply to a published-articles request for MyArticleListActivity. On success it hands
 * the typed response to setArticlesData. On both success and failure it stops the refresh and
 * load-more indicators, so the list does not stay spinning.
 */
package com.peldator.main.my;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.dyb.QueryUserPublishArticlesResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PublishedArticlesCallback extends ApiResponseListener {
    final MyArticleListActivity activity;

    PublishedArticlesCallback(MyArticleListActivity activity, Class responseClazz) {
        super(responseClazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object passData) {
        // The cast assumes the reply is a QueryUserPublishArticlesResponse. The data is applied
        // before the indicators stop.
        activity.setArticlesData((QueryUserPublishArticlesResponse) response);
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
