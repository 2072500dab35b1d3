/*
 * Handles the upload of a newly created account book that must happen before a bank record is
 * saved, and posts the record only when the server lists the book as added.
 */
package com.peldator.main.finance.bank;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class BookUploadCallback extends ApiResponseListener {

	BookUploadCallback(BankFixedViewModel model, Class cls,
			BankInvestRecord record, boolean finish, AccountBook book) {
		super(cls);
		this.model = model;
		this.record = record;
		this.finish = finish;
		this.ab = book;
	}

	@Override
	public void onSuccess(BaseResponse response, Object errorMsg) {
		UploadAccountBookResponse result = (UploadAccountBookResponse) response;
		// The book counts as synced only if the returned added list contains the model's bookUuid.
		// In that case the record is posted, the book is stored as "had_sync", and event 1000 is
		// posted.
		if (result.data.added != null && !result.data.added.isEmpty()
				&& result.data.added.contains(model.bookUuid)) {
			model.postRecord(record, finish);
			ab.setOpstatus("had_sync");
			AccountBookOp.addBook(ab);
			EventBus.getDefault().post(
					new AccountBookMessage(1000, ab));
		} else {
			if (model.loadingDialog != null && model.loadingDialog.isShowing())
				model.loadingDialog.dismiss();
			ToastHelper.showShortCenterToast("添加失败");
			// The local book is deleted and bookUuid is cleared, so the next save goes through the
			// saveRecord branch that creates a new book.
			AccountBookOp.delBook(model.bookUuid);
			model.bookUuid = null;
		}
	}

	@Override
	public void onFailure(ApiError err, Object msg) {
		if (model.loadingDialog != null && model.loadingDialog.isShowing()) {
			model.loadingDialog.dismiss();
		}
		ToastHelper.showShortCenterToast("添加失败");
	}

	final BankFixedViewModel model;

	private AccountBook ab;
	private final boolean finish;
	private final BankInvestRecord record;
}
