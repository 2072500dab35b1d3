/*
 * Finishes a phone-number login. On success it tags the user as a phone login, records the
 * account, syncs projects and queries the balance switch. On failure it closes the dialog and
 * toasts either the server message or a network error.
 */
package com.peldator.login;

import com.peldator.account.AccountManager;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.LoginResponse;
import com.peldator.http.pojo.account.User;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.main.DybApplication;

class PhoneLoginCallback extends ApiResponseListener
{
    final LoginViewModel viewModel;

    PhoneLoginCallback(LoginViewModel loginViewModel, Class responseClass)
    {
        super(responseClass);
        this.viewModel = loginViewModel;
    }

    @Override
    public void onSuccess(BaseResponse response, Object jsonObj)
    {
        LoginResponse loginRes = (LoginResponse) response;
        User user = loginRes.user;
        user.loginType = "phone";
        AccountManager.onLogin(DybApplication.getInstance(), user);
        DybApplication.getInstance().syncInvestPrjs(true);
        viewModel.syncBalanceStatus();
    }

    @Override
    public void onFailure(ApiError error, Object jsonObj)
    {
        if (viewModel.progressDialog != null)
            viewModel.progressDialog.dismiss();
        // Codes from 201 to 599 carry a server message; anything else, including a null error, is
        // shown as a network problem. Appending an empty string turns a null message into the text
        // null rather than passing null to the toast.
        if (error != null && error.code > 200 && error.code < 600)
        {
            ToastHelper.showShortToast(error.message + "");
        }
        else
            ToastHelper.showShortToast("网络异常");
    }
}
