/*
 * Handles the result of a follow request. A code 200 shows a success toast and marks the author as
 * followed in the view model. Any other code shows a failure toast, and stream errors are ignored.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;

import rx.Subscriber;

class FollowSubscriber extends Subscriber<BaseResponse> {
	final BBSArticleActivityViewModel viewModel;
	
	FollowSubscriber(BBSArticleActivityViewModel viewModel){
		this.viewModel=viewModel;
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
			ToastHelper.showShortCenterToast("关注成功");
			// The followed state is set only for code 200, so a failure leaves the current state
			// unchanged.
			viewModel.setFollows(true);
		} else {
			ToastHelper.showShortCenterToast("关注失败");
		}
		onCompleted();
	}
}
