/*
 * Interprets the number check from the reset screen. A successful reply means the number is not
 * registered, so no code is sent. Only error code 449 leads to an SMS code request through SMSSDK
 * with country code 86.
 */
package com.peldator.login;

import cn.smssdk.SMSSDK;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class SendCodeCallback extends ApiResponseListener
{
    final ForgetPwdViewModel viewModel;

    SendCodeCallback(ForgetPwdViewModel viewModel)
    {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj)
    {
        // 未注册
        ToastHelper.showShortCenterToast("手机号未注册");
        if (viewModel.progressDialog != null && viewModel.progressDialog.isShowing())
            viewModel.progressDialog.dismiss();
    }

    @Override
    public void onFailure(ApiError error, Object obj)
    {
        // On the 449 path the dialog stays open, because nothing here closes it after the SMS
        // request.
        if (error.code == 449)
            SMSSDK.getVerificationCode("86", viewModel.phoneNu);
        else
        {
            if (viewModel.progressDialog != null && viewModel.progressDialog.isShowing())
                viewModel.progressDialog.dismiss();
        }
    }

}
