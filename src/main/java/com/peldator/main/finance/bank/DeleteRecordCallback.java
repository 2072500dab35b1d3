/*
 * Handles the server reply to deleteRecord. On success it closes the loading dialog, removes the
 * record from the local database by id, posts AccountBookMessage 1020 with no payload on the
 * default EventBus and finishes the detail screen. On failure it only closes the dialog and shows
 * a toast, leaving the local record in place.
 */
package com.peldator.main.finance.bank;

import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class DeleteRecordCallback extends ApiResponseListener {

    final BankProjectDetailViewModel viewModel;

    DeleteRecordCallback(BankProjectDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        ToastHelper.showShortCenterToast("删除成功");
        // The null and isShowing checks let this run whether or not the loading dialog was created
        // or is still up.
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }

        BankInvestRecordOp.delRecordById(viewModel.record.getId());
        EventBus.getDefault().post(new AccountBookMessage(1020, null));

        if (viewModel.activity != null) {
            viewModel.activity.finish();
        }
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }
        ToastHelper.showShortCenterToast("删除失败");
    }
}
