/*
 * Result handler for an unfollow request. A response code of 200 toasts and calls
 * setFollowed(false) so bound views update. Any other code or an error only shows a failure toast
 * and leaves the follow state unchanged.
 */
package com.peldator.main.my;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.BaseResponse;

class UnfollowCallback implements ApiCallback {

	final UserProfileViewModel owner;
	
	UnfollowCallback(UserProfileViewModel owner) {
		this.owner = owner;
	}
	
	@Override
	public void onNext(BaseResponse response) {
		if (response.code == 200) {
			ToastHelper.showShortCenterToast("已经取消关注");
			owner.setFollowed(false);
		} else {
			ToastHelper.showShortCenterToast("取消关注失败");
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		ToastHelper.showShortCenterToast("取消关注失败");
	}
}
