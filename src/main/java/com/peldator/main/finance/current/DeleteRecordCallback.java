/*
 * Handles the server reply to deleting the current investment record. Both outcomes first close
 * the activity's loading dialog if one exists. Success then posts refresh events, deletes the
 * local record and finishes the screen, while failure only shows a toast.
 */
package com.peldator.main.finance.current;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class DeleteRecordCallback extends ApiResponseListener {
    final CurrentProjectDetailActivity activity;

    DeleteRecordCallback(CurrentProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response, Object tag) {
        // The null check covers screens where no loading dialog was created.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshMessage("currentInvest", "currentInvest"));
        // The owning account book is looked up by the record's book id so the event with code 1003
        // below can carry it.
        AccountBook book = AccountBookOp.queryAccountBookById(this.activity.investRecord.getBookUuid());
        CurrentInvestRecordOp.deleteRecordById(this.activity.investRecord.getId());
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountBookMessage(1003, book));
        ToastHelper.showShortToast(this.activity.getString(R.string.delete_success));
        // Finishing comes last, after both events are posted and the toast is shown.
        this.activity.finish();
    }

    @Override
    public void onFailure(ApiError error, Object tag) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }

        ToastHelper.showShortToast(this.activity.getString(R.string.delete_fail));
    }
}
