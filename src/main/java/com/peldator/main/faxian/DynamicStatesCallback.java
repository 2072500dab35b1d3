/*
 * Handles replies to DynamicFragment's page requests. A success hands the parsed response to the
 * fragment's handleResponse. Both outcomes stop the load-more and refresh indicators and clear the
 * fragment's loading flag.
 */
package com.peldator.main.faxian;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.platform.QueryDynamicStatesResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * 网络请求回调
 */
class DynamicStatesCallback extends ApiResponseListener {
    final DynamicFragment fragment;

    DynamicStatesCallback(DynamicFragment fragment, Class<?> Class) {
        super(Class);
        this.fragment = fragment;
    }

    /** 
     * 网络请求成功 */
    @Override
    public void onSuccess(BaseResponse response, Object data) {
        QueryDynamicStatesResponse dynamicResponse = (QueryDynamicStatesResponse) response;
        fragment.handleResponse(dynamicResponse);
        // The indicators are touched only while the fragment's listView exists.
        if (fragment.listView != null) {
            fragment.refreshLayout.setLoading(false);
            fragment.refreshLayout.setRefreshing(false);
        }
        // Clearing loading is what lets LoadMoreListener and the refresh listener start the next
        // request; if it stayed set, every later load would be skipped.
        fragment.loading = false;
    }

    /** 
     * 网络请求失败 */
    @Override
    public void onFailure(ApiError error, Object data) {
        if (fragment.listView != null) {
            fragment.refreshLayout.setLoading(false);
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loading = false;
    }
};
