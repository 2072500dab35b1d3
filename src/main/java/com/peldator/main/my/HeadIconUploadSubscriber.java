/*
 * Rx subscriber for the head icon upload started from UserinfoActivity. A response with code 200
 * and a non-null headp stores the new portrait on the current user, saves it, toasts success and
 * sets RESULT_OK. Anything else logs the code and message when a response exists, then toasts
 * failure.
 */
package com.peldator.main.my;

import android.app.Activity;

import com.peldator.http.a.UserStore;
import com.peldator.http.pojo.account.UpdateHeadIconResponse;
import com.peldator.http.pojo.account.User;
import com.peldator.dialog.ToastHelper;
import com.peldator.util.LogUtil;

import rx.Subscriber;

class HeadIconUploadSubscriber extends Subscriber<UpdateHeadIconResponse> {


	final UserinfoActivity activity;
	
	HeadIconUploadSubscriber(UserinfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompleted() {
		// onNext and onError also call this, and Rx may call it again, so the isShowing check
		// turns repeat calls into no-ops once the dialog is gone.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		ToastHelper.showShortCenterToast("上传头像失败");
		onCompleted();
	}

	@Override
	public void onNext(UpdateHeadIconResponse t) {

		if (t != null && t.code == 200 && t.headp != null) {
			User user = UserStore.getCurrentUser();
			user.headportrait = t.headp;
			UserStore.saveUserObject(user);
			ToastHelper.showShortCenterToast("上传头像成功");
			activity.setResult(Activity.RESULT_OK);
		} else {
			if (t != null) {
				LogUtil.error("UserinFoActivity",
						"code:" + t.code + " msg:" + t.msg);
			}
			ToastHelper.showShortCenterToast("上传头像失败");
		}
		onCompleted();
	}
}
