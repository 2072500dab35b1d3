/*
 * Handles the server's reply to the record upload started by
 * ScheduledFundViewModel.addFixedRecord. On success or failure it first dismisses that call's
 * loading dialog. On success it stores any returned record locally and broadcasts an account-book
 * event. It then closes the screen or clears the form, as chosen when the request was built.
 */
package com.peldator.main.finance.fund.fastrecord;

import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class AddFundRecordCallback extends ApiResponseListener {

	final ScheduledFundViewModel owner;
	/**
	 * Fixed per request: true when the upload came from submitAndClose, false when it came from
	 * submit.
	 */
	final boolean closeOnSuccess;

	AddFundRecordCallback(ScheduledFundViewModel model, Class responseObject,
			boolean closeOnSuccess) {
		super(responseObject);
		this.owner = model;
		this.closeOnSuccess = closeOnSuccess;
	}

	@Override
	public void onSuccess(BaseResponse response, Object object) {
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();
		}
		AddFundRecordResponse bookResponse = (AddFundRecordResponse) response;
		// When a record comes back, the event carries the book re-read from the local database by
		// the record's book id. Without a record, a different event goes out with no book.
		if (bookResponse.fundBaseVo != null) {
			InVestFundRecordOp.saveRecord(bookResponse.fundBaseVo);
			EventBus.getDefault().post(
					new AccountBookMessage(
							1003,
							AccountBookOp
									.queryAccountBookById(bookResponse.fundBaseVo
											.getBookId())));
		} else {
			EventBus.getDefault().post(
					new AccountBookMessage(
							1023,
							null));
		}
		ToastHelper.showShortCenterToast("保存成功");
		if (closeOnSuccess) {
			owner.finishActivity();
		} else {
			// 重置界面
			owner.resetForm();
		}
	}

	@Override
	public void onFailure(ApiError error, Object object) {
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();
		}
		ToastHelper.showShortCenterToast("保存失败");
	}
}
