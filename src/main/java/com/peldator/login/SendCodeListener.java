/*
 * Reacts to the server's phone-number check. On success it asks SMSSDK to send a code to the
 * model's phoneNo in zone "86". On failure it dismisses the loading dialog and, for code 449, says
 * the number is already registered.
 */
package com.peldator.login;

import cn.smssdk.SMSSDK;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class SendCodeListener extends ApiResponseListener{
	final RegisterViewModel registerModel;
	
	SendCodeListener(RegisterViewModel registerModel){
		this.registerModel = registerModel;
	}
	
	@Override
	public void onSuccess(BaseResponse response, Object object) {
		SMSSDK.getVerificationCode("86", registerModel.phoneNo);
	}

	@Override
	public void onFailure(ApiError error, Object object) {
		if(error.code == 449) {
			ToastHelper.showShortCenterToast("手机号已经注册");
		}
		if (this.registerModel.loadingDialog != null && registerModel.loadingDialog.isShowing()) {
			registerModel.loadingDialog.dismiss();
		}
	}

}
