/*
 * Receives the reply to the net-value lookup started by loadDayValue and writes the server's date
 * and value into the view model. On failure the value stays at the 0 that loadDayValue set, and
 * buildPurchaseParams later refuses to save with it.
 */
package com.peldator.main.finance.fund.fastrecord;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.QueryDayValueResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class DayValueCallback extends ApiResponseListener {
	final FundPurchaseViewModel viewModel;

	DayValueCallback(FundPurchaseViewModel viewModel, Class responseClass) {
		super(responseClass);
		this.viewModel = viewModel;
	}

	@Override
	public void onSuccess(BaseResponse response, Object obj) {
		QueryDayValueResponse resp = (QueryDayValueResponse) response;
		// The server's date replaces the picked date, so the confirm date shown may change after
		// the reply.
		viewModel.setConfirmDate(resp.date);
		viewModel.setNewValue(resp.newValue);

	}

	@Override
	public void onFailure(ApiError error, Object extra) {
		ToastHelper.showShortCenterToast("不能获取当天净值");
	}
}
