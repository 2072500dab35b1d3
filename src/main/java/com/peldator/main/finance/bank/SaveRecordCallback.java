/*
 * Handles the server reply to saveRecord, holding the record instance that was sent. On success it
 * closes the loading dialog, writes that record through BankInvestRecordOp.saveRecord and posts
 * AccountBookMessage 1003 on the default EventBus. On failure only the dialog closes and a toast
 * appears; the local database keeps its old copy while the detail view already shows the toggled
 * state.
 */
package com.peldator.main.finance.bank;

import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class SaveRecordCallback extends ApiResponseListener {

    final BankProjectDetailViewModel viewModel;
    final BankInvestRecord record;
    SaveRecordCallback(BankProjectDetailViewModel viewModel, BankInvestRecord record) {
        this.viewModel = viewModel;
        this.record = record;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        ToastHelper.showShortCenterToast("保存成功");
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }

        BankInvestRecordOp.saveRecord(record);
        // The message payload is the account book looked up again by the record's book uuid.
        EventBus.getDefault().post(new AccountBookMessage(1003, AccountBookOp.queryAccountBookById(record.getBookUuid())));
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }
        ToastHelper.showShortCenterToast("保存失败");
    }
}
