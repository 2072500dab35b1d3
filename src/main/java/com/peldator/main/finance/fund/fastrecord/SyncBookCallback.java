/*
 * Handles the reply to uploading a book still marked "add", which saveFund sends before any record
 * may reference it. Success requires the server's added list to contain the owner's bookId. Then
 * the record upload starts and the local book is marked synced and broadcast. Otherwise the local
 * book is deleted.
 */
package com.peldator.main.finance.fund.fastrecord;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.pojo.fund.FundShceduledParams;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class SyncBookCallback extends ApiResponseListener {

	final ScheduledFundViewModel owner;

	final FundShceduledParams params;
	final boolean closeOnSuccess;
	final AccountBook book;

	SyncBookCallback(ScheduledFundViewModel owner, Class responseObject,
			FundShceduledParams params, boolean closeOnSuccess, AccountBook book) {
		super(responseObject);
		this.owner = owner;
		this.params = params;
		this.closeOnSuccess = closeOnSuccess;
		this.book = book;
	}

	@Override
	public void onSuccess(BaseResponse response, Object object) {
		UploadAccountBookResponse bookResponse = (UploadAccountBookResponse) response;
		boolean success = false;
		if (bookResponse.data.added != null && !bookResponse.data.added.isEmpty()
				&& bookResponse.data.added.contains(owner.bookId)) {
			success = true;
		}
		if (success) {
			owner.addFixedRecord(params, closeOnSuccess);
			book.setOpstatus("had_sync");
			AccountBookOp.addBook(book);
			EventBus.getDefault().post(
					new AccountBookMessage(
							1000,
							book));
		} else {
			// The dialog may be null here, because it is only created by addFixedRecord.
			if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
				owner.loadingDialog.dismiss();
			}
			ToastHelper.showShortCenterToast("添加失败");
			AccountBookOp.delBook(owner.bookId);
			// Clearing bookId makes the next saveFund create a fresh book instead of reusing the
			// deleted id.
			owner.bookId = null;
		}
	}

	/**
	 * A failed request leaves the book in its "add" state, so the next submit uploads it again.
	 */
	@Override
	public void onFailure(ApiError error, Object object) {
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();
		}
		ToastHelper.showShortCenterToast("添加失败");
	}

}
