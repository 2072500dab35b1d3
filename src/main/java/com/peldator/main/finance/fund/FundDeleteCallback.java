/*
 * Completes the delete started by FundInvestRecordViewModel.deleteRecord, working only through
 * that view model's progressDialog, record and activity fields. Success removes the record from
 * the local database, posts an account-book event and closes the screen. Failure leaves the data
 * as it is and only reports it.
 */
package com.peldator.main.finance.fund;

import com.peldator.R;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class FundDeleteCallback extends ApiResponseListener
{
    private final FundInvestRecordViewModel viewModel;

    FundDeleteCallback(FundInvestRecordViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj)
    {
        if(viewModel.progressDialog != null && viewModel.progressDialog.isShowing())
        {
            viewModel.progressDialog.dismiss();
        }

        // 数据库删除当前记录
        InVestFundRecordOp.deleteRecordById(viewModel.record.getRecordId());

        // eventbus通知账本
        EventBus.getDefault().post(new AccountBookMessage(1003,
            AccountBookOp.queryAccountBookById(viewModel.record.getBookId())));

        // record is read unconditionally above, so it must be non-null. activity is checked
        // because the toast and finish both need it.
        if(viewModel.activity != null)
        {
            ToastHelper.showShortToast(viewModel.activity.getString(R.string.delete_success));
            // Finishing leaves the detail screen of a record that is now gone from the local
            // database.
            viewModel.activity.finish();
        }
    }

    @Override
    public void onFailure(ApiError error, Object obj)
    {
        if(viewModel.progressDialog != null && viewModel.progressDialog.isShowing())
        {
            viewModel.progressDialog.dismiss();
        }

        // On failure the local record is left in place and the screen stays open.
        if(viewModel.activity != null)
        {
            ToastHelper.showShortToast(viewModel.activity.getString(R.string.delete_fail));
        }
    }
}
