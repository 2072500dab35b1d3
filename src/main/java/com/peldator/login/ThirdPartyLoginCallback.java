/*
 * Finishes a third-party login. On success it tags the user with the channel code it was built
 * with, records the account, syncs projects and queries the balance switch. On failure it closes
 * the dialog and toasts the server message or a network error, and it also reports server errors
 * to Bugly.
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
import com.tencent.bugly.crashreport.CrashReport;

class ThirdPartyLoginCallback extends ApiResponseListener
{
    final LoginViewModel viewModel;
    final String         loginType;

    ThirdPartyLoginCallback(LoginViewModel viewModel, Class responseClass, String loginType)
    {
        super(responseClass);
        this.viewModel = viewModel;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(BaseResponse response, Object jsonObj)
    {
        LoginResponse loginRes = (LoginResponse) response;
        User user = loginRes.user;
        user.loginType = loginType;
        AccountManager.onLogin(DybApplication.getInstance(), user);
        DybApplication.getInstance().syncInvestPrjs(true);
        viewModel.syncBalanceStatus();
    }

    @Override
    public void onFailure(ApiError error, Object jsonObj)
    {
        if (viewModel.progressDialog != null)
            viewModel.progressDialog.dismiss();
        if (error != null && error.code > 200 && error.code < 600)
        {
            ToastHelper.showShortToast(error.message + "");
            try
            {
                // passwordLogin is false on this path because handleMessage clears it before the
                // request, so every server failure is reported. Errors from the reporter are
                // swallowed, so the toast already shown stands.
                if (!viewModel.passwordLogin)
                    CrashReport.postCatchedException(new Throwable("登录失败：" + error.message)); // bugly上传错误
            }
            catch (Exception e)
            {
            }
        }
        else
            ToastHelper.showShortToast("网络异常");
    }
}
