/*
 * After the server returns a custom bank, this callback opens AddInvestActivity with that bank in
 * the "BankProject" extra and saves the bank as chosen on BankListActivity. A failed request does
 * nothing, so the list screen stays as it was.
 */
package com.peldator.main.finance.bank;

import android.content.Intent;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.finance.CustomBankRespose;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.main.finance.AddInvestActivity;

class CustomBankCallback extends ApiResponseListener {

	CustomBankCallback(BankListActivity activity, Class<?> cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object errorMsg) {
		CustomBankRespose custom = (CustomBankRespose) response;
		Intent intent = new Intent(activity, AddInvestActivity.class);
		intent.putExtra("BankProject", custom.data);
		activity.saveChosenBank(custom.data);
		activity.startActivity(intent);
	}

	@Override
	public void onFailure(ApiError err, Object errorMsg) {
	}

	final BankListActivity activity;
}
