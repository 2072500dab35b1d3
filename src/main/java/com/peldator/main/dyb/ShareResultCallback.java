/*
 * Reports the server's reward for a share. The user is told the share succeeded, through either
 * the points dialog or a toast. A failed report shows nothing.
 */
package com.peldator.main.dyb;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.PointResponse;

class ShareResultCallback extends ApiResponseListener {
    final TimeLineActivity activity;

    ShareResultCallback(TimeLineActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        // The cast requires this listener to be built with PointResponse as its response class.
        PointResponse pointResponse = (PointResponse) response;
        // Earned points go through showPointDialog with the toast text; zero or less gets a plain
        // toast.
        if (pointResponse.scoreDelta > 0) {
            activity.showPointDialog(pointResponse.scoreDelta, "分享成功");
        } else {
            ToastHelper.showShortToast("分享成功");
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {

    }
}
