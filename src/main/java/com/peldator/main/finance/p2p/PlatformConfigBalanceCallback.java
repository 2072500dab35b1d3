/*
 * Receives platform balance totals for the configuration screen. On success it stores the sumData
 * map in the activity and asks it to redraw balances. On failure it only shows a short centered
 * toast and keeps the previous balances.
 */
package com.peldator.main.finance.p2p;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.BalanceSumRespose;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PlatformConfigBalanceCallback extends ApiResponseListener {
    final PlatformConfigurationActivity activity;

    PlatformConfigBalanceCallback(PlatformConfigurationActivity outer, Class cls) {
        super(cls);
        this.activity = outer;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        BalanceSumRespose respose = (BalanceSumRespose) response;
        activity.balances = respose.sumData;
        activity.refreshBalance();
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        ToastHelper.showShortCenterToast("获取余额失败");
    }
}
