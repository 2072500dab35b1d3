/*
 * Handles the comment submit reply. Success shows a short 评价成功 toast and finishes the activity if
 * one was given. Failure shows 评价失败 and leaves the screen open.
 */
package com.peldator.main.finance.p2p;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class SubmitCallback extends ApiResponseListener {
    final PlatformCommentActivity activity;

    SubmitCallback(PlatformCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj) {
        ToastHelper.showShortToast("评价成功");
        if (this.activity != null) {
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(ApiError error, Object obj) {
        ToastHelper.showShortToast("评价失败");
    }
}
