/*
 * Handles the response to a balance status request made by the settings activity. On success it
 * copies the returned open flag onto the activity's toggle and the "finance_p2p_balance_open"
 * preference, then calls returnResult. On failure it shows the toggle as off. Both paths first
 * close the activity's loading dialog if it is showing.
 */
package com.peldator.main.finance.p2p.balance;

import com.peldator.database.setting.UserSettingData;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.BalanceStatusRespose;
import com.peldator.main.DybApplication;

class BalanceStatusCallback extends ApiResponseListener {

    final BalanceSettingActivity activity;

    BalanceStatusCallback(BalanceSettingActivity activity, Class<?> clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse result, Object tag) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        BalanceStatusRespose response = (BalanceStatusRespose) result;
        if (activity.statusToggle != null) {
            // Only 0 counts as closed; any other value, such as 1 or 2, checks the toggle and
            // stores true.
            if (response.open == 0) {
                activity.statusToggle.setChecked(false);
                UserSettingData.setSharedPreferences(DybApplication.getInstance(), "finance_p2p_balance_open",
                        false);
            } else {
                activity.statusToggle.setChecked(true);
                UserSettingData.setSharedPreferences(DybApplication.getInstance(), "finance_p2p_balance_open",
                        true);
            }
            // This runs only when the toggle exists, so a null toggle skips the preference write
            // and the result.
            activity.returnResult();
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (activity.statusToggle != null) {
            activity.statusToggle.setChecked(false);
        }
    }
}
