/*
 * Handles the reply to the balance-status request sent after a login, storing whether the balance
 * switch is on as a boolean shared preference; a failed request leaves the stored flag as it was.
 */
package com.peldator.login;

import com.peldator.database.setting.UserSettingData;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.BalanceStatusRespose;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.main.DybApplication;

class BalanceStatusCallback extends ApiResponseListener
{
    final LoginViewModel viewModel;

    BalanceStatusCallback(LoginViewModel viewModel, Class responseClass)
    {
        super(responseClass);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj)
    {
        BalanceStatusRespose balanceStatusRespose = (BalanceStatusRespose) response;
        // Any nonzero open value counts as on, so only an exact 0 stores false.
        if (balanceStatusRespose.open == 0)
            UserSettingData.setSharedPreferences(DybApplication.getInstance(), "finance_p2p_balance_open", false);
        else
            UserSettingData.setSharedPreferences(DybApplication.getInstance(), "finance_p2p_balance_open", true);
    }

    @Override
    public void onFailure(ApiError error, Object obj)
    {

    }

}
