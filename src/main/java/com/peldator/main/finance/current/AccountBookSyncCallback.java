/*
 * Handles the reply to the account-book sync request that syncAndUpload sends for a book still
 * marked "add". The record upload starts only here, once the server confirms the book. A reply
 * that does not confirm it rolls back the local book. A network failure only reports the error and
 * leaves the book as it is.
 */
package com.peldator.main.finance.current;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.baobao.UploadBaoBaoBean;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class AccountBookSyncCallback extends ApiResponseListener {
    final AddCurrentViewModel viewModel;
    final UploadBaoBaoBean bean;
    final boolean finishOnSuccess;
    final AccountBook book;

    AccountBookSyncCallback(AddCurrentViewModel viewModel, Class cls, UploadBaoBaoBean bean, boolean finishOnSuccess, AccountBook book) {
        super(cls);
        this.viewModel = viewModel;
        this.bean = bean;
        this.finishOnSuccess = finishOnSuccess;
        this.book = book;
    }

    @Override
    public void onSuccess(BaseResponse response, Object extra) {
        UploadAccountBookResponse accountBookResponse = (UploadAccountBookResponse)response;
        // Success requires the server's added list to contain bookUuid; a null, empty or unrelated
        // list counts as a rejected book.
        if (accountBookResponse.data.added == null || accountBookResponse.data.added.isEmpty() || !accountBookResponse.data.added.contains(viewModel.bookUuid)) {
            if (viewModel.dialog != null && viewModel.dialog.isShowing()) {
                viewModel.dialog.dismiss();
            }
            ToastHelper.showShortCenterToast("添加失败");
            AccountBookOp.delBook(viewModel.bookUuid);
            // Clearing bookUuid makes the next submit create a fresh book instead of reusing the
            // deleted one.
            viewModel.bookUuid = null;
            return;
        }
        // The record request is queued first, then the book is marked had_sync, saved locally and
        // announced with code 1000.
        viewModel.postRecord(bean, finishOnSuccess);
        book.setOpstatus("had_sync");
        AccountBookOp.addBook(book);
        EventBus.getDefault().post(new AccountBookMessage(1000, book));
    }

    @Override
    public void onFailure(ApiError error, Object extra) {
        if (viewModel.dialog != null && viewModel.dialog.isShowing()) {
            viewModel.dialog.dismiss();
        }
        ToastHelper.showShortCenterToast("添加失败");
    }
}
