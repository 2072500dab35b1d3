/*
 * Handles the upload of an account book that syncBookThenSave found still in the "add" state. It
 * carries the validated params and the finish flag, so that once the server lists the book id as
 * added it sends the record through saveRecord, marks the book synced, stores it locally and posts
 * a message. If the id is missing from the reply, the local book is deleted and bookId cleared, so
 * the next save creates a fresh book.
 */
package com.peldator.main.finance.fund.fastrecord;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.pojo.fund.FundPurchaseParams;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class UploadBookCallback extends ApiResponseListener {
	final FundPurchaseViewModel viewModel;
	final FundPurchaseParams params;
	final boolean finishAfterSave;
	final AccountBook book;

	UploadBookCallback(FundPurchaseViewModel viewModel, Class responseClass, FundPurchaseParams params,
					   boolean finishAfterSave, AccountBook book) {
		super(responseClass);
		this.viewModel = viewModel;
		this.params = params;
		this.finishAfterSave = finishAfterSave;
		this.book = book;
	}

	@Override
	public void onSuccess(BaseResponse response, Object obj) {
		UploadAccountBookResponse resp = (UploadAccountBookResponse) response;
		// Success requires the server to echo this exact book id in the added list.
		if (resp.data.added == null || resp.data.added.isEmpty() || !resp.data.added.contains(viewModel.bookId)) {
			// On the success path the dialog stays open, because AddRecordCallback dismisses it
			// after the record request.
			if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
				viewModel.loadingDialog.dismiss();
			}
			ToastHelper.showShortCenterToast("添加失败");
			AccountBookOp.delBook(viewModel.bookId);
			viewModel.bookId = null;
		} else {
			// The record request is sent before the book is marked synced and stored locally.
			viewModel.saveRecord(params, finishAfterSave);
			book.setOpstatus("had_sync");
			// 同步成功保存到本地
			AccountBookOp.addBook(book);
			EventBus.getDefault().post(new AccountBookMessage(1000, book));
		}
	}

	@Override
	public void onFailure(ApiError error, Object extra) {
		// On a failed request the local book and bookId are kept, so the next save tries the
		// upload again if the book's opstatus is still "add".
		if (viewModel.loadingDialog != null && viewModel.loadingDialog.isShowing()) {
			viewModel.loadingDialog.dismiss();
		}
		ToastHelper.showShortCenterToast("添加失败");
	}
}
