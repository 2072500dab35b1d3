/*
 * Handles the result of a withdrawal post and mirrors RechargeCallback apart from its messages.
 * Success posts the same "Balance" RefreshMessage so the record list reloads page 0, then closes
 * the loading dialog and the form. Failure closes only the loading dialog, leaving the form open
 * with its entries.
 */
package com.peldator.main.finance.p2p.balance;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class WithdrawCallback extends ApiResponseListener {

    final BalanceOperationViewModel viewModel;

    WithdrawCallback(BalanceOperationViewModel balanceOperationViewModel, Class clazz) {
        super(clazz);
        this.viewModel = balanceOperationViewModel;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse, Object o) {
        ToastHelper.showShortCenterToast("提现成功");
        EventBus.getDefault().post(new RefreshMessage("Balance", ""));
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }
        // Null when the view model was never given its dialog.
        if (viewModel.rechargeDialog != null) {
            viewModel.rechargeDialog.dismiss();
        }
    }

    @Override
    public void onFailure(ApiError apiError, Object o) {
        ToastHelper.showShortCenterToast("提现失败");
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }
    }
}
