/*
 * Handles the reply to a points query for MyPointsActivity. On success it passes the typed
 * response to onEvent. On both outcomes it stops the load-more and refresh indicators, so the
 * screen does not stay spinning.
 */
package com.peldator.main.my;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.QueryMePointsResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PointsResponseCallback extends ApiResponseListener {
    final MyPointsActivity activity;

    PointsResponseCallback(MyPointsActivity activity, Class responseClazz) {
        super(responseClazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object passData) {
        // The cast assumes the reply is a QueryMePointsResponse. The data is delivered before the
        // indicators stop.
        activity.onEvent((QueryMePointsResponse) response);
        if (null != activity.refreshLayout) {
            activity.refreshLayout.setLoading(false);
            activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(ApiError error, Object passData) {
        if (null != activity.refreshLayout) {
            activity.refreshLayout.setLoading(false);
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
