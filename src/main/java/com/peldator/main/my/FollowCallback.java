/*
 * Result handler for a follow request. A response code of 200 shows a success toast and calls
 * setFollowed(true) so bound views update. Any other code or an error only shows a failure toast
 * and leaves the follow state as it was.
 */
package com.peldator.main.my;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.BaseResponse;

class FollowCallback implements ApiCallback {

	final UserProfileViewModel owner;
	
	FollowCallback(UserProfileViewModel owner) {
		this.owner = owner;
	}
	
	@Override
	public void onNext(BaseResponse response) {
		if (response.code == 200) {
			ToastHelper.showShortCenterToast("关注成功");
			//更新关注状态
			owner.setFollowed(true);
		} else {
			ToastHelper.showShortCenterToast("关注失败");
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		ToastHelper.showShortCenterToast("关注失败");
	}
}
