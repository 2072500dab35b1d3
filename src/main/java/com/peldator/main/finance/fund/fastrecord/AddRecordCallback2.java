/*
 * Handles the server reply to a fast fund-record submission from FastRecordViewModel.submitRecord.
 * On success it stores the returned record locally, posts an AccountBookMessage on EventBus, then
 * either closes the page or clears the form. On failure it only hides the loading dialog and shows
 * a toast, so the form keeps its input.
 */
package com.peldator.main.finance.fund.fastrecord;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交记录
 */
class AddRecordCallback2 extends ApiResponseListener {
	
	final FastRecordViewModel owner;
	/**
	 * Set by the caller: true for saveAndClose, false for saveAndContinue.
	 */
	final boolean finishAfterSave;
	
	AddRecordCallback2(FastRecordViewModel owner, Class clazz, boolean finishAfterSave) {
		super(clazz);
		this.owner = owner;
		this.finishAfterSave = finishAfterSave;
	}

	@Override
	public void onSuccess(BaseResponse response, Object identify) {
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
		AddFundRecordResponse res = (AddFundRecordResponse) response;
		// With a returned record, the record is saved and its book is read from the local database
		// by the record's book id before being broadcast; without one, the message carries a null
		// book.
		if(res.fundBaseVo!=null) {
			InVestFundRecordOp.saveRecord(res.fundBaseVo);
			AccountBook book = AccountBookOp.queryAccountBookById(res.fundBaseVo.getBookId());
			EventBus.getDefault().post(new AccountBookMessage(1003, book));
		}else{
			EventBus.getDefault().post(new AccountBookMessage(1023, null));
		}
		ToastHelper.showShortCenterToast("保存成功");
		if (finishAfterSave) {
			// 如果只是保存一笔记录，则关闭当前页面
			owner.finishAfterSave();
		} else {
			// 恢复到原始状态
			owner.resetForm();
		}
	}

	@Override
	public void onFailure(ApiError error, Object identify) {
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
		ToastHelper.showShortCenterToast("保存失败");
	}
	
}
