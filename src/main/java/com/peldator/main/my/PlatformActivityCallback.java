/*
 * Handles the reply to the platform activity query for SignInActivity. On success it replaces the
 * adapter's entries with the returned platforms and shows the hot activity title only when at
 * least one entry is present. A failure changes nothing.
 */
package com.peldator.main.my;

import android.view.View;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.platform.QueryPlatfromActivitysResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PlatformActivityCallback extends ApiResponseListener {
    final SignInActivity activity;

    PlatformActivityCallback(SignInActivity activity, Class cls, Object requestTag, boolean cacheOnError) {
        super(cls, requestTag, cacheOnError);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        activity.activityAdapter.clear();
        activity.activityAdapter.addPlatformActivityList(((QueryPlatfromActivitysResponse)response).platforms);
        // With an empty result, the title keeps whatever visibility it already had.
        if (activity.activityAdapter.getCount() > 0) {
            activity.hotActivityTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        
    }
}
