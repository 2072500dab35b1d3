/*
 * Handles the server reply to syncing a newly created account book before its baobao record is
 * uploaded. It holds the view model, the pending bean, the boolean flag and the local book passed
 * in by BaoBaoViewModel.uploadBook.
 */
package com.peldator.main.finance.baobao;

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

class SyncAccountBookCallback extends ApiResponseListener {
    final BaoBaoViewModel viewModel;
    final UploadBaoBaoBean bean;
    final boolean isEditMode;
    final AccountBook book;

    SyncAccountBookCallback(BaoBaoViewModel viewModel, Class responseClass, UploadBaoBaoBean bean, boolean isEditMode, AccountBook book) {
        super(responseClass);

        this.viewModel = viewModel;
        this.bean = bean;
        this.isEditMode = isEditMode;
        this.book = book;
    }

    @Override
    public void onSuccess(BaseResponse obj, Object cookie) {
        UploadAccountBookResponse resp = (UploadAccountBookResponse) obj;
        // The book counts as synced only if the server lists its uuid among added books. The
        // record upload then starts, the book is saved locally as "had_sync", and an
        // AccountBookMessage with code 1000 is posted.
        if (resp.data.added != null && !resp.data.added.isEmpty() && resp.data.added.contains(viewModel.bookUuid)) {
        	  viewModel.uploadRecord(bean, isEditMode);
              book.setOpstatus("had_sync");
              AccountBookOp.addBook(book);
              EventBus.getDefault().post(new AccountBookMessage(1000, book));
        	
        } else {
            if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
                viewModel.loadingDialog.dismiss();
            }
            ToastHelper.showShortCenterToast("添加失败");
            // When the server refuses the sync, the local book is deleted and bookUuid cleared, so
            // the next submit creates a fresh book.
            AccountBookOp.delBook(viewModel.bookUuid);
            viewModel.bookUuid = null;
        }
    }

    @Override
    public void onFailure(ApiError apiError, Object cookie) {
        // On a request failure the local book is kept, so a later submit finds it still marked
        // "add" and syncs it again.
        if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
            viewModel.loadingDialog.dismiss();
        }
        ToastHelper.showShortCenterToast("添加失败");
    }

}
