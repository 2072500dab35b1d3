/*
 * Handles the server's reply to a share-reward request. When the returned scoreDelta is positive
 * and the activity is still alive, it shows a RedPacketsDialog. Failures are ignored and show
 * nothing.
 */
package com.peldator.main.base;

import android.os.Build;

import com.peldator.dialog.RedPacketsDialog;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.ShareDataResponse;
import com.peldator.share.ShareConstants;

class ShareRewardCallback extends ApiResponseListener {
    final BrowerActivity activity;
    ShareRewardCallback(BrowerActivity activity, Class<ShareDataResponse> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object extra) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // isDestroyed only exists from API 17, so older devices rely on the isFinishing check
        // above alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        }

        ShareDataResponse rst = (ShareDataResponse) response;
        if (rst.scoreDelta > 0) {
            RedPacketsDialog dialog = new RedPacketsDialog(rst, ShareConstants.getRedPacketMessage(7));
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where a plain commit would throw.
            activity.getSupportFragmentManager().beginTransaction().add(dialog, "RedPacketsDialog").commitAllowingStateLoss();
        }
    }

    @Override
    public void onFailure(ApiError error, Object extra) {
    }
}
