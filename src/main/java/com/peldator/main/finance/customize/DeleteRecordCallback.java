/*
 * Handles the server reply to a delete started from CustomAssetsDetailViewModel. On success it
 * closes the loading dialog and removes the local record. It then posts code 1024 so lists refresh
 * and closes the screen. On failure it only closes the dialog and shows an error toast, so the
 * local record stays.
 */
package com.peldator.main.finance.customize;

import com.peldator.database.op.CustomAssetsRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class DeleteRecordCallback extends ApiResponseListener {
    final CustomAssetsDetailViewModel outer;

    DeleteRecordCallback(CustomAssetsDetailViewModel outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onSuccess(BaseResponse response, Object extraData) {
        ToastHelper.showShortCenterToast("删除成功");
        if (outer.dialog != null && outer.dialog.isShowing()) {
            outer.dialog.dismiss();
        }
        // Local deletion follows server confirmation, keeping both sides consistent when the
        // request fails.
        CustomAssetsRecordOp.deleteRecordById(outer.record.getId());
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountBookMessage(1024, null));
        if (outer.activity != null) {
            outer.activity.finish();
        }
    }

    @Override
    public void onFailure(ApiError apiError, Object extraData) {
        if (outer.dialog != null && outer.dialog.isShowing()) {
            outer.dialog.dismiss();
        }
        ToastHelper.showShortCenterToast("删除失败");
    }
}
