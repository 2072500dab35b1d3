/*
 * Completes CustomAssetEditor.postRecord. On success it toasts, closes the progress dialog, stores
 * the record locally when it has an id for it, and posts an AccountBookMessage for the editor's
 * book. It then finishes the screen or clears the form, depending on finishOnSuccess. On failure
 * it only toasts and closes the dialog, leaving the form filled for another try.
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

import org.greenrobot.eventbus.EventBus;

class RecordSaveCallback extends ApiResponseListener {
    final CustomAssetEditor editor;
    final CustomAssetsRecord record;
    final boolean finishOnSuccess;

    RecordSaveCallback(CustomAssetEditor editor1, Class class1, CustomAssetsRecord record, boolean finish) {
        super(class1);
        editor = editor1;
        this.record = record;
        finishOnSuccess = finish;
    }

    @Override
    public void onSuccess(BaseResponse response1, Object obj) {
        AddCustomAssetsRespose response = (AddCustomAssetsRespose) response1;
        if (editor.editModel) {
            ToastHelper.showShortCenterToast("保存成功");
        } else {
            ToastHelper.showShortCenterToast("添加成功");
        }
        if (editor.progressDialog != null && editor.progressDialog.isShowing()) {
            editor.progressDialog.dismiss();
        }
        // Edits already carry their id and are saved as sent. A new record is saved only when the
        // server returns a positive recordId; with 0 or less nothing is stored, and message code
        // 1024 is posted instead of 1003.
        if (editor.editModel || response.recordId <= 0) {
            if (editor.editModel) {
                CustomAssetsRecordOp.saveRecord(record);
                EventBus.getDefault().post(new AccountBookMessage(1003, AccountBookOp.queryAccountBookById(editor.bookUuid)));
            } else {
                EventBus.getDefault().post(new AccountBookMessage(1024, AccountBookOp.queryAccountBookById(editor.bookUuid)));
            }
        } else {
            // Example: a reply with recordId 42 gives the new record id 42 before it is written to
            // local storage.
            record.setId(response.recordId);
            CustomAssetsRecordOp.saveRecord(record);
            EventBus.getDefault().post(new AccountBookMessage(1003, AccountBookOp.queryAccountBookById(editor.bookUuid)));
        }

        // finishOnSuccess is true when the save came from saveAndClose and false when it came from
        // saveAndContinue.
        if (finishOnSuccess) {
            editor.finishAfterSave();
        } else {
            editor.resetForm();
        }
    }


    @Override
    public void onFailure(ApiError error, Object obj) {
        // The form values stay as entered, so the user can submit again.
        if (editor.editModel) {
            ToastHelper.showShortCenterToast("保存失败");
        } else {
            ToastHelper.showShortCenterToast("添加失败");
        }
        if (editor.progressDialog != null && editor.progressDialog.isShowing()) {
            editor.progressDialog.dismiss();
        }
    }
}
