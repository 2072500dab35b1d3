/*
 * Handles the server reply to saving an entry from the form view model. On success it closes the
 * loading dialog. If a holding came back, it stores it locally, posts an account-book event on
 * EventBus and marks the activity result OK; if not, it posts a different event. Either way it
 * then toasts and finishes. On failure it only closes the dialog and toasts, so the form stays
 * open.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;

import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加申购、赎回操作流水返回
 */
class SaveRecordCallback extends ApiResponseListener {

    final FundRecordFormViewModel viewModel;

    SaveRecordCallback(FundRecordFormViewModel viewModel, Class clazz) {
        super(clazz);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BaseResponse response, Object object) {
        // 关闭loading
        if (viewModel.dialog != null && viewModel.dialog.isShowing()) {
            viewModel.dialog.dismiss();
        }
        AddFundRecordResponse addResponse = (AddFundRecordResponse) response;
        if (addResponse.fundBaseVo != null) {
            // 保存数据
            InVestFundRecordOp.saveRecord(addResponse.fundBaseVo);
            // Event 1003 carries the holding's account book, looked up by the returned book id
            // after the save.
            EventBus.getDefault().post(
                    new AccountBookMessage(
                            1003, AccountBookOp.queryAccountBookById(addResponse.fundBaseVo.getBookId())));
            if (viewModel.activity != null) {
                viewModel.activity.setResult(Activity.RESULT_OK);
            }
        } else {
            // Event 1023 with no book is posted when the reply has no holding, and RESULT_OK is
            // not set in this branch.
            EventBus.getDefault().post(new AccountBookMessage(
                    1023, null));
        }
        // The same success text is shown in both branches.
        ToastHelper.showShortCenterToast("申购成功");
        viewModel.finishActivity();
    }

    @Override
    public void onFailure(ApiError error, Object object) {
        // 关闭loading
        if (viewModel.dialog != null && viewModel.dialog.isShowing()) {
            viewModel.dialog.dismiss();
        }
        ToastHelper.showShortCenterToast("保存失败");
    }
}
