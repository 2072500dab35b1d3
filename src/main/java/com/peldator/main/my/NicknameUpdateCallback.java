/*
 * Response listener for a nickname change made in UserinfoActivity; both outcomes dismiss the
 * progress dialog first. Success writes the nickname captured at construction, not one from the
 * response, into the current user, sets RESULT_OK and closes the activity. Failure only toasts and
 * leaves the activity open for another try.
 */
package com.peldator.main.my;

import android.app.Activity;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.account.User;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.a.UserStore;

class NicknameUpdateCallback extends ApiResponseListener {
	
	final UserinfoActivity activity;
	final String nickname;
	
	NicknameUpdateCallback(UserinfoActivity activity, String nickname) {
		this.activity = activity;
		this.nickname = nickname;
	}

	@Override
	public void onSuccess(BaseResponse response, Object extraData) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		//更新本地昵称数据
		User user = UserStore.getCurrentUser();
		user.nickname = nickname;
		UserStore.updateCurrentUserInfo(user);
		activity.setResult(Activity.RESULT_OK);
		ToastHelper.showShortCenterToast("修改昵称成功!");
		// finish comes after setResult, so the caller receives RESULT_OK.
		activity.finish();
	}

	@Override
	public void onFailure(ApiError error, Object extraData) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		ToastHelper.showShortCenterToast("修改昵称失败!");
	}
}
