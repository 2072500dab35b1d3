/*
 * Handles the server reply to a registration request sent by RegisterViewModel, and reads the
 * model's activity, loading dialog and credentials. On success it closes the dialog and the screen
 * and returns the phone number and password to the caller with RESULT_OK. On failure it closes the
 * dialog and shows the server's message.
 */
package com.peldator.login;

import android.app.Activity;
import android.content.Intent;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.util.CryptoUtil;
import com.peldator.util.StringUtil;

class RegisterResponseListener extends ApiResponseListener {
	final RegisterViewModel registerModel;
	
	RegisterResponseListener(RegisterViewModel registerModel){
		this.registerModel = registerModel;
	}
	@Override
	public void onSuccess(BaseResponse response, Object object) {
		ToastHelper.showWorkDoneToast(registerModel.activity, "注册成功");

		if(registerModel.loadingDialog != null && registerModel.loadingDialog.isShowing()) {
			registerModel.loadingDialog.dismiss();
		}
		// The caller gets the extras "phoneNo" and "password", and the password is the
		// CryptoUtil.md5 form of the typed text.
		Intent intent = new Intent();
		intent.putExtra("phoneNo", registerModel.phoneNo);
		intent.putExtra("password", CryptoUtil.md5(registerModel.password));
		registerModel.activity.setResult(Activity.RESULT_OK,intent);
		registerModel.activity.finish();
	}

	@Override
	public void onFailure(ApiError error, Object object) {
		if(registerModel.loadingDialog != null && registerModel.loadingDialog.isShowing()){
			registerModel.loadingDialog.dismiss();
		}
		if(error.code > 200 || error.code < 600){
			// When StringUtil.isEmpty2 rejects the message, no toast appears and only the dialog
			// closes.
			if(!StringUtil.isEmpty2(error.message)){
					ToastHelper.showShortToast(error.message);
			}
		}
		
	}

}
