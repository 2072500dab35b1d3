/*
 * Response handler for the operation-record screen. Both outcomes first close the activity's
 * loading dialog. Success writes any returned fund record to the local database, posts an
 * account-book event and reloads the list from page 0; failure only shows a toast. It works
 * through the activity's package-visible loadingDialog, context and page fields.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;

import com.peldator.R;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class FundAddRecordCallback extends ApiResponseListener
{
    final FundOperationRecordActivity activity;

    FundAddRecordCallback(FundOperationRecordActivity activity, Class responseClass)
    {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object obj)
    {
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }

        // The cast only holds if the response is an AddFundRecordResponse; any other type throws
        // ClassCastException here.
        AddFundRecordResponse addRecord = (AddFundRecordResponse) response;
        // 数据库插入，有可能有数据，有可能没有数据
        if(addRecord.fundBaseVo != null)
        {
            InVestFundRecordOp.saveRecord(addRecord.fundBaseVo);

            // eventbus通知账本
            EventBus.getDefault().post(new AccountBookMessage(1003,
                AccountBookOp.queryAccountBookById(addRecord.fundBaseVo.getBookId())));
        }
        else
        {
            // Without a returned record there is no book id to look up, so the event carries null.
            EventBus.getDefault().post(new AccountBookMessage(1023, null));
        }

        if(activity.context != null)
        {
            ToastHelper.showShortToast(activity.context.getString(R.string.delete_success));

            // 刷新当前页面
            activity.page = 0;
            // Page 0 makes FundRecordDetailsCallback clear the adapter before filling it, so the
            // list is rebuilt rather than added to.
            activity.loadRecords(activity.page);

            // RESULT_OK is what the launching screen receives when this activity finishes.
            activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onFailure(ApiError error, Object obj)
    {
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
        {
            activity.loadingDialog.dismiss();
        }

        if(activity.context != null)
        {
            ToastHelper.showShortToast(activity.context.getString(R.string.delete_fail));
        }
    }
}
