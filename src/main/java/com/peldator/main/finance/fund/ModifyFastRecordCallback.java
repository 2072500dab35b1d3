/*
 * Handles the server reply to a fast record edit. Both outcomes first close the presenter's
 * loading dialog. On success a returned record is saved locally, its account book is posted with
 * code 1003 and the activity result is set to OK. If no record comes back, a code 1023 message is
 * posted instead. Either way a success toast shows and the screen closes.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;

import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

import org.greenrobot.eventbus.EventBus;

class ModifyFastRecordCallback extends ApiResponseListener {
	final ModifyFastRecordPage presenter;

	ModifyFastRecordCallback(ModifyFastRecordPage presenter, Class cls) {
		super(cls);
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(BaseResponse response, Object obj) {
		if (presenter.dialog != null && presenter.dialog.isShowing()) {
			presenter.dialog.dismiss();
		}
		AddFundRecordResponse res = (AddFundRecordResponse) response;
		if (res.fundBaseVo != null) {
			InVestFundRecordOp.saveRecord(res.fundBaseVo);
			EventBus.getDefault().post(new AccountBookMessage(1003, AccountBookOp.queryAccountBookById(res.fundBaseVo.getBookId())));
			if (presenter.activity != null) {
				presenter.activity.setResult(Activity.RESULT_OK);
			}
		} else {
			EventBus.getDefault().post(new AccountBookMessage(1023, null));
		}

		ToastHelper.showShortCenterToast("修改成功");
		presenter.finishActivity();
	}

	@Override
	public void onFailure(ApiError error, Object obj) {
		if (presenter.dialog != null && presenter.dialog.isShowing()) {
			presenter.dialog.dismiss();
		}
		// The screen stays open on failure so the form can be sent again.
		ToastHelper.showShortCenterToast("修改失败");
	}
}
