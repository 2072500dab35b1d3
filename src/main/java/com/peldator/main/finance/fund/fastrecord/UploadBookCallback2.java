/*
 * Handles the reply to uploading a locally created book, sent by
 * FastRecordViewModel.syncBookThenSave. It carries the pending record parameters so the record is
 * submitted only after the upload. When the server's list of added ids contains the view model's
 * bookId, the record is submitted and the book is marked synced, saved locally and broadcast.
 * Otherwise the local book is deleted and bookId cleared, so the next save creates a new book.
 */
package com.peldator.main.finance.fund.fastrecord;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.pojo.fund.FundShorthandParams;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传账本
 */
class UploadBookCallback2 extends ApiResponseListener {
	
	final FastRecordViewModel owner;
	final FundShorthandParams params;
	final boolean finishAfterSave;
	final AccountBook book;

	UploadBookCallback2(FastRecordViewModel owner, Class clazz, FundShorthandParams params,
			boolean finishAfterSave, AccountBook book) {
		super(clazz);
		this.owner = owner;
		this.params = params;
		this.finishAfterSave = finishAfterSave;
		this.book = book;
	}

	@Override
	public void onSuccess(BaseResponse response, Object identify) {
		UploadAccountBookResponse syncRes = (UploadAccountBookResponse) response;
		if (syncRes.data.added != null && !syncRes.data.added.isEmpty()
				&& syncRes.data.added.contains(owner.bookId)) {
			// data上传成功后，再提交记录
			owner.submitRecord(params, finishAfterSave);
			// 把线上账本的标志去掉添加标志
			book.setOpstatus("had_sync");
			// Writing the changed status back means later saves for this book skip the upload.
			AccountBookOp.addBook(book);
			EventBus.getDefault().post(new AccountBookMessage(1000, book));
		} else {
			if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
			}
			ToastHelper.showShortCenterToast("添加失败");
			// 把本地的账本删除
			AccountBookOp.delBook(owner.bookId);
			owner.bookId = null;
		}
	}

	@Override
	public void onFailure(ApiError error, Object identify) {
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
		// The local book and bookId are left as they are, so the next save tries the upload again.
		ToastHelper.showShortCenterToast("添加失败");
	}
	
}
