/*
 * Handles the reply to the account-book upload that BasicAssetEditor.submitRecord sends before a
 * basic asset record whenever the book is still local. A reply whose added list contains the
 * editor's bookUuid lets the record continue through editor.postRecord and stores the book with
 * opstatus "had_sync". Any other reply deletes the local book and clears the editor's bookUuid.
 */
package com.peldator.main.finance.customize;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class BasicAccountBookUploadCallback extends ApiResponseListener {
    final CustomAssetsRecord record;
    final boolean finishOnSuccess;
    final AccountBook accountBook;
    final BasicAssetEditor editor;

    BasicAccountBookUploadCallback(BasicAssetEditor editor, Class class1, CustomAssetsRecord record, boolean finish, AccountBook ab) {
        super(class1);
        this.editor = editor;
        this.record = record;
        this.finishOnSuccess = finish;
        accountBook = ab;
    }

    @Override
    public void onSuccess(BaseResponse baseresponse, Object obj) {
        UploadAccountBookResponse response = (UploadAccountBookResponse) baseresponse;
        // Null, empty, or a list without this uuid all take the rejection branch.
        if (response.data.added != null && !response.data.added.isEmpty() && response.data.added.contains(editor.bookUuid)) {
            editor.postRecord(record, finishOnSuccess);

            // Any status other than "add" makes submitRecord post records directly instead of
            // uploading the book first.
            accountBook.setOpstatus("had_sync");
            AccountBookOp.addBook(accountBook);
            EventBus.getDefault().post(new AccountBookMessage(1000, accountBook));

        }else {
            if (editor.progressDialog != null && editor.progressDialog.isShowing()) {
                editor.progressDialog.dismiss();
            }

            ToastHelper.showShortCenterToast("添加失败");
            AccountBookOp.delBook(editor.bookUuid);
            // With bookUuid null, the next submitRecord creates a new book instead of querying the
            // deleted one.
            editor.bookUuid = null;

        }


    }

    @Override
    public void onFailure(ApiError error, Object object) {
        // On a request failure only the dialog and a toast are handled; the pending book stays in
        // local storage.
        if (editor.progressDialog != null && editor.progressDialog.isShowing()) {
            editor.progressDialog.dismiss();
        }

        ToastHelper.showShortCenterToast("添加失败");
    }

}
