/*
 * Handles the bank list reply for BankListActivity. Success fills the adapter and shows the chosen
 * banks on first load. Failure shows a message only when the list is still empty, and both paths
 * stop the refresh spinner.
 */
package com.peldator.main.finance.bank;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.QueryBankListResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class BankListCallback extends ApiResponseListener {

	BankListCallback(BankListActivity activity, Class<?> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object errorMsg) {
		QueryBankListResponse bankResp = (QueryBankListResponse) response;
		activity.adapter.notifyData(bankResp.data);
		if (!activity.chosenLoaded) {
			activity.showChosenBanks();
		}
		// refreshLayout may be null, so it is checked before the spinner is stopped.
		if (activity.refreshLayout != null) {
			activity.refreshLayout.setRefreshing(false);
		}
	}

	@Override
	public void onFailure(ApiError err, Object errorMsg) {
		if (activity.adapter.isEmpty()) {
			activity.onSearchCleared("something wrong with your network");
		}

		if (activity.refreshLayout != null) {
			activity.refreshLayout.setRefreshing(false);
		}
	}

	final BankListActivity activity;
}
