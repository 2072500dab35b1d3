/*
 * Handles the server's reply to saving a current-account record. In both outcomes it shows a toast
 * worded for adding or editing and closes the loading dialog. On success it stores the record
 * locally, announces the book and then either closes the screen or clears the form.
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
import com.peldator.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

class BankInvestSaveCallback extends ApiResponseListener {

    final BankInvestEditViewModel viewModel;

    final BankInvestRecord bankInvestRecord;

    final boolean finish;

    BankInvestSaveCallback(BankInvestEditViewModel viewModel, BankInvestRecord bankInvestRecord, boolean finish) {
        this.viewModel = viewModel;
        this.bankInvestRecord = bankInvestRecord;
        this.finish = finish;
    }

    @Override
    public void onSuccess(BaseResponse result, Object extra) {
        if (viewModel.editing) {
            ToastHelper.showShortCenterToast("保存成功");
        } else {
            ToastHelper.showShortCenterToast("添加成功");
        }
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }

        // With a bank name, the record gets the name and logo and is saved locally, and then event
        // 1003 carries the freshly queried book; without a name only event 1020 is posted.
        if (!StringUtil.isEmpty2(viewModel.bankName)) {
            bankInvestRecord.setBankName(viewModel.bankName);
            bankInvestRecord.setLogoUrl(viewModel.logoUrl);
            BankInvestRecordOp.saveRecord(bankInvestRecord);

            EventBus.getDefault().post(new AccountBookMessage(1003,
                    AccountBookOp.queryAccountBookById(viewModel.bookUuid)));

        } else {
            EventBus.getDefault().post(new AccountBookMessage(1020, AccountBookOp.queryAccountBookById(viewModel.bookUuid)));
        }

        // The finish flag chosen by the submit method decides between closing the screen and
        // clearing the form for another entry.
        if (finish) {
            viewModel.finishAndNotify();
        } else {
            viewModel.reset();
        }
    }

    @Override
    public void onFailure(ApiError error, Object extra) {
        if (viewModel.editing) {
            ToastHelper.showShortCenterToast("保存失败");
        } else {
            ToastHelper.showShortCenterToast("添加失败");
        }
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }
    }
}
