/*
 * Handles the update check reply for AboutActivity. Both outcomes close the loading dialog if it
 * is showing. Then a newer version opens UpdateDialog, and any other reply, or a failure, shows a
 * toast saying the app is already up to date.
 */
package com.peldator.main.my;

import com.peldator.dialog.ToastHelper;
import com.peldator.dialog.UpdateDialog;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.UpdateResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * 检查是否可升级版本
 *
 */
class UpdateCheckCallback extends ApiResponseListener {
    final AboutActivity activity;
    final int                     versionCode;

    UpdateCheckCallback(AboutActivity activity, Class cls, int versionCode) {
        super(cls);
        this.activity = activity;
        this.versionCode = versionCode;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        UpdateResponse res = (UpdateResponse) response;
        // versionCode is the value passed in at construction. A reply of 12 against 11 opens the
        // dialog, while 11, a lower number or null data shows the toast.
        if (res.data != null && res.data.version > versionCode) {
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved; in that case the addition may be lost on restore.
            activity.getSupportFragmentManager().beginTransaction()
                    .add(new UpdateDialog(res.data), "UpdateDialog")
                    .commitAllowingStateLoss();
        } else {

            ToastHelper.showShortCenterToast("当前已是最新版本");
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        ToastHelper.showShortCenterToast("当前已是最新版本");
    }
}
