/*
 * Handles the result of an unfollow request. A code 200 shows a toast and marks the author as not
 * followed in the view model. Any other code shows a failure toast, and stream errors are ignored.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;

import rx.Subscriber;

class UnfollowSubscriber extends Subscriber<BaseResponse> {
	final BBSArticleActivityViewModel viewModel;

	UnfollowSubscriber(BBSArticleActivityViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onCompleted() {
		
	}

	@Override
	public void onError(Throwable e) {
		
	}

	@Override
	public void onNext(BaseResponse response) {
		if (response.code == 200) {
			ToastHelper.showShortCenterToast("已经取消关注");
			// The followed state changes only for code 200, so a failure leaves it unchanged.
			viewModel.setFollows(false);
		} else {
			ToastHelper.showShortCenterToast("取消关注失败");
		}
		onCompleted();
	}

}
