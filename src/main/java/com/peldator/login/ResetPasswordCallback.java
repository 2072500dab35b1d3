/*
 * Completes the password reset. On success it shows a done toast, closes the dialog and finishes
 * the reset screen. On failure it closes the dialog and shows the server message only for codes
 * 201 to 599 with a non-empty message.
 */
package com.peldator.login;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.util.StringUtil;

class ResetPasswordCallback extends ApiResponseListener
{
    final ForgetPwdViewModel viewModel;

    ResetPasswordCallback(ForgetPwdViewModel viewModel)
    {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj)
    {
        ToastHelper.showWorkDoneToast(viewModel.activity, "修改成功");
        if (viewModel.progressDialog != null && viewModel.progressDialog.isShowing())
            viewModel.progressDialog.dismiss();
        viewModel.activity.finish();
    }

    @Override
    public void onFailure(ApiError error, Object obj)
    {
        if (viewModel.progressDialog != null && viewModel.progressDialog.isShowing())
            viewModel.progressDialog.dismiss();
        // Any other failure only closes the dialog, and no toast is shown.
        if ((error.code > 200 && error.code < 600) && !StringUtil.isEmpty2(error.message))
            ToastHelper.showShortToast(error.message);
    }

}
