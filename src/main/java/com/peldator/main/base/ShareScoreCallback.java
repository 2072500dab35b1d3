/*
 * Handles the points reply after a share. A positive scoreDelta opens the activity's points dialog
 * with the success text, and anything else shows only a short success toast. Failures show
 * nothing.
 */
package com.peldator.main.base;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.PointResponse;

class ShareScoreCallback extends ApiResponseListener {
    final BrowerActivity activity;
    ShareScoreCallback(BrowerActivity activity, Class<PointResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object extra) {
        // The cast relies on the PointResponse class passed to the constructor.
        PointResponse rst = (PointResponse) response;
        if (rst.scoreDelta > 0) {
            activity.showPointRemandDialog(rst.scoreDelta, "分享成功");
        } else {
            ToastHelper.showShortToast("分享成功");
        }
    }

    @Override
    public void onFailure(ApiError error, Object extra) {
    }
}
