/*
 * Handles the fund info download for the search screen. Both outcomes first close the host's
 * loading dialog. On success any returned funds are cached in the local database, the server's
 * lastTime is saved as the fund info update time, and the host list is filled when the request
 * began at offset 0. On failure only a toast is shown.
 */
package com.peldator.main.finance.fund;

import com.peldator.database.global.LoaclDB;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.fund.FundInfoResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.main.DybApplication;
import com.peldator.main.my.AppSettings;

class FundInfoCallback extends ApiResponseListener {
	final SearchFundActivity host;
	/**
	 * Offset the request was made with; only 0 updates the visible list.
	 */
	final long offset;

	FundInfoCallback(SearchFundActivity host, Class cls, long offset) {
		super(cls);
		this.host = host;
		this.offset = offset;
	}

	@Override
	public void onSuccess(BaseResponse response, Object obj) {
		if (host.loadingDialog != null && host.loadingDialog.isShowing()) {
			host.loadingDialog.dismiss();
		}
		FundInfoResponse res = (FundInfoResponse) response;
		if (res.data != null && !res.data.isEmpty()) {
			LoaclDB.getInstance().addFundInfo(res.data);
		}
		AppSettings.saveSetting(DybApplication.getInstance(), "fund_info_update_time", Long.valueOf(res.lastTime));

		if (offset == 0) {
			// only the first load fills the list
			host.setList(res.data);
		}
	}

	@Override
	public void onFailure(ApiError error, Object obj) {
		if (host.loadingDialog != null && host.loadingDialog.isShowing()) {
			host.loadingDialog.dismiss();
		}
		ToastHelper.showShortCenterToast("获取数据失败");
	}
}
