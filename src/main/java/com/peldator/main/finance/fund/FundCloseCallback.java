/*
 * Response handler for the operation-record screen. Both outcomes dismiss the activity's loading
 * dialog and show a short centred toast. Success also hides the title bar's right button.
 */
package com.peldator.main.finance.fund;

import android.view.View;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class FundCloseCallback extends ApiResponseListener
{
    private final FundOperationRecordActivity activity;

    FundCloseCallback(FundOperationRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj)
    {
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
        ToastHelper.showShortCenterToast("\u5173\u95ed\u6210\u529f");

        if(activity.titleView != null)
        {
            // GONE also removes the button from the layout, so it cannot be tapped again after
            // success.
            activity.titleView.setRightButtonVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(ApiError error, Object obj)
    {
        ToastHelper.showShortCenterToast("\u5173\u95ed\u5931\u8d25");

        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }
    }
}
