/*
 * Handles the server reply to editing the current investment record. Both outcomes close the
 * loading dialog if one exists. Success posts a refresh event and an account book event with code
 * 1021, shows a toast and redraws the activity's views. Failure puts the activity's lastAllincome
 * and lastBalance back on the record.
 */
package com.peldator.main.finance.current;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class UpdateRecordCallback extends ApiResponseListener {
    final CurrentProjectDetailActivity activity;

    UpdateRecordCallback(CurrentProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        if(this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshMessage("currentInvest", "currentInvest"));
        ToastHelper.showShortToast("修改成功");
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountBookMessage(1021, null));
        // The views are redrawn only here, after the server has accepted the change.
        this.activity.updateViews();
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        if(this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        // On failure the views are not updated, and the record gets its old values back.
        this.activity.investRecord.setAllincome(this.activity.lastAllincome);
        this.activity.investRecord.setBalance(this.activity.lastBalance);
        ToastHelper.showShortToast("修改失败");
    }
}
