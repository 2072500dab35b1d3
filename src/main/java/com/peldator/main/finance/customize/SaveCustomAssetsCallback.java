/*
 * Handles the server reply after saving a custom asset record from a BasicAssetEditor. On success
 * the record is stored locally, and an account-book event is posted. The form is then reset for
 * the next entry or the editor is closed. fragment.editModel decides the toast wording and the
 * local-save path. The isEdit flag given at construction decides what happens to the form
 * afterwards.
 */
package com.peldator.main.finance.customize;

import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.CustomAssetsRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.AddCustomAssetsRespose;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class SaveCustomAssetsCallback extends ApiResponseListener {
    final BasicAssetEditor fragment;
    final CustomAssetsRecord record;
    final boolean isEdit;

    SaveCustomAssetsCallback(BasicAssetEditor fragment, Class paramType, CustomAssetsRecord record, boolean isEdit) {
        super(paramType);
        this.fragment = fragment;
        this.record = record;
        this.isEdit = isEdit;
    }

    @Override
    public void onSuccess(BaseResponse response, Object extraData) {
        // The cast assumes the request parsed its body as AddCustomAssetsRespose, which the
        // paramType passed to the super constructor is meant to produce.
        AddCustomAssetsRespose respose = (AddCustomAssetsRespose) response;
        if (fragment.editModel) {
            ToastHelper.showShortCenterToast("保存成功");
        } else {
            ToastHelper.showShortCenterToast("添加成功");
        }

        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        // A new record is saved locally only when the server returns a positive id, which becomes
        // its local id. Edits are saved as they are. A new record without a usable id is not
        // stored, and code 1024 is posted instead of 1003.
        if (!fragment.editModel && respose.recordId > 0) {
            record.setId(respose.recordId);
            CustomAssetsRecordOp.saveRecord(record);
            org.greenrobot.eventbus.EventBus.getDefault().post(new AccountBookMessage(1003, AccountBookOp.queryAccountBookById(fragment.bookUuid)));
        } else if (fragment.editModel) {
            CustomAssetsRecordOp.saveRecord(record);
            org.greenrobot.eventbus.EventBus.getDefault().post(new AccountBookMessage(1003, AccountBookOp.queryAccountBookById(fragment.bookUuid)));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new AccountBookMessage(1024, AccountBookOp.queryAccountBookById(fragment.bookUuid)));
        }

        // isEdit, not fragment.editModel, decides whether the editor closes or clears itself for
        // another entry.
        if (isEdit) {
            fragment.finishAfterSave();
        } else {
            fragment.resetForm();
        }
    }

    @Override
    public void onFailure(ApiError apiError, Object extraData) {
        // On failure nothing is stored and the form stays as it is, so the user can retry.
        if (fragment.editModel) {
            ToastHelper.showShortCenterToast("保存失败");
        } else {
            ToastHelper.showShortCenterToast("添加失败");
        }
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

}
