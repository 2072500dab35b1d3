/*
 * Handles the response to the balance reset request sent by BalanceViewModel, and closes the view
 * model's loading dialog whichever way the request ends.
 */
package com.peldator.main.finance.p2p.balance;

import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.RefreshMessage;

import org.greenrobot.eventbus.EventBus;

class BalanceUpdateCallback extends ApiResponseListener {

    final BalanceViewModel viewModel;

    BalanceUpdateCallback(BalanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BaseResponse result, Object tag) {
        // On success a RefreshMessage tagged "Balance" goes to the default EventBus before the
        // dialog closes, so subscribers can reload. Failure posts nothing and shows no message.
        EventBus.getDefault().post(new RefreshMessage("Balance", ""));

        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }
    }
}
