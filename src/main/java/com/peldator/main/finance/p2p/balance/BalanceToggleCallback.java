/*
 * Handles the response to a request that opens or closes balance details, with the requested state
 * fixed in open at construction. Success stores open in the "finance_p2p_balance_open" preference,
 * shows a toast and calls returnResult. Failure sets the toggle to the opposite state and shows a
 * failure toast.
 */
package com.peldator.main.finance.p2p.balance;

import com.peldator.database.setting.UserSettingData;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.main.DybApplication;

class BalanceToggleCallback extends ApiResponseListener {

    final BalanceSettingActivity activity;
    final boolean open;

    BalanceToggleCallback(BalanceSettingActivity activity, boolean open) {
        this.activity = activity;
        this.open = open;
    }

    @Override
    public void onSuccess(BaseResponse result, Object tag) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        ToastHelper.showShortCenterToast(open ? "打开余额明细" : "关闭余额明细");
        UserSettingData.setSharedPreferences(DybApplication.getInstance(), "finance_p2p_balance_open", open);
        activity.returnResult();
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if (activity.statusToggle != null) {
            // Example: a failed attempt to open (open is true) leaves the toggle unchecked, the
            // opposite of the requested state.
            activity.statusToggle.setChecked(!open);
        }
        ToastHelper.showShortCenterToast(open ? "打开余额明细失败" : "关闭余额明细失败");
    }
}
