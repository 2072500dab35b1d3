/*
 * Handles the server reply to a fund redemption from a FundRecordFormViewModel. Both paths dismiss
 * the host's loading dialog first. On success a returned record is saved locally, its account book
 * is posted with code 1003 and the activity result is set to OK. Without a record, code 1023 is
 * posted. A redemption success toast follows and the host finishes.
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

class RedeemFundCallback extends ApiResponseListener {
	final FundRecordFormViewModel host;

	RedeemFundCallback(FundRecordFormViewModel host, Class cls) {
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

		ToastHelper.showShortCenterToast("赎回成功");
		host.finishActivity();
	}

	@Override
	public void onFailure(ApiError error, Object obj) {
		if (host.dialog != null && host.dialog.isShowing()) {
			host.dialog.dismiss();
		}
		// The host stays open after a failed redemption so it can be retried.
		ToastHelper.showShortCenterToast("保存失败");
	}
}
