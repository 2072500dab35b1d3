/*
 * Handles the server reply to a fund record edit from a FundRecordFormViewModel. The host's
 * loading dialog is closed on both paths. On success a returned record is stored locally, its
 * account book is posted with code 1003 and the activity result is set to OK. If the record is
 * absent, a code 1023 message is posted. The host then shows a success toast and finishes.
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

class ModifyFundRecordCallback extends ApiResponseListener {
	final FundRecordFormViewModel host;

	ModifyFundRecordCallback(FundRecordFormViewModel host, Class cls) {
		super(cls);
		this.host = host;
	}

	@Override
	public void onSuccess(BaseResponse response, Object obj) {
		if (host.dialog != null && host.dialog.isShowing()) {
			host.dialog.dismiss();
		}

		AddFundRecordResponse res = (AddFundRecordResponse) response;
		if (res.fundBaseVo != null) {
			InVestFundRecordOp.saveRecord(res.fundBaseVo);
			EventBus.getDefault().post(new AccountBookMessage(1003, AccountBookOp.queryAccountBookById(res.fundBaseVo.getBookId())));
			if (host.activity != null) {
				host.activity.setResult(Activity.RESULT_OK);
			}
		} else {
			EventBus.getDefault().post(new AccountBookMessage(1023, null));
		}

		ToastHelper.showShortCenterToast("修改成功");
		host.finishActivity();
	}

	@Override
	public void onFailure(ApiError error, Object obj) {
		if (host.dialog != null && host.dialog.isShowing()) {
			host.dialog.dismiss();
		}
		// On failure the host is left open so the change can be submitted again.
		ToastHelper.showShortCenterToast("修改失败");
	}
}
