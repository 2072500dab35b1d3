/*
 * Handles replies to the current-platform list request for CurrentPlatformListActivity. On success
 * it stops the pull-to-refresh spinner and, if the adapter exists, passes the response to the
 * activity's showList. On failure it only stops the spinner.
 */
package com.peldator.main.faxian;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.assistant.QueryCurrentPlatformListResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * 网络请求回调
 */
class CurrentPlatformListCallback extends ApiResponseListener {
    final CurrentPlatformListActivity activity;

    /**
     * The class argument is handed to the ApiResponseListener constructor and names the response
     * type the reply is read as.
     */
    CurrentPlatformListCallback(CurrentPlatformListActivity activity, Class<?> Class) {
        super(Class);
        this.activity = activity;
    }

    /** 
     * 网络请求成功 */
    @Override
    public void onSuccess(BaseResponse response, Object data) {
        activity.refreshLayout.setRefreshing(false);
        // Each reply replaces the rows, so a refresh over a filled list shows the new list.
        if (activity.adapter != null) {
            if (activity.showList((QueryCurrentPlatformListResponse) response)) {
            }
        }
    }

    /** 
     * 网络请求失败 */
    @Override
    public void onFailure(ApiError error, Object data) {
        // The spinner is stopped on failure too, so a failed pull does not leave it turning.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
    }
};
