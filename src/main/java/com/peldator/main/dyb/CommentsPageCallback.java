/*
 * Delivers a page of comments to the activity. Whether the request succeeds or fails, it stops
 * both the refresh and the load-more indicators of refreshLayout.
 */
package com.peldator.main.dyb;

import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.OperateCommentResponse;

class CommentsPageCallback extends ApiResponseListener {
    final TimeLineActivity activity;

    CommentsPageCallback(TimeLineActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        activity.onCommentsLoaded((OperateCommentResponse) response);
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setLoading(false);
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        // Resetting here as well keeps a failed request from leaving either spinner running.
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setLoading(false);
    }
}
