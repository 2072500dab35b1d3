/*
 * Handles the reply to a share report. When points were awarded it shows the point reward, and
 * otherwise a plain toast. Failures are ignored.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.PointResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class ShareCallback extends ApiResponseListener {
	final BBSArticleActivityViewModel viewModel;
	
	ShareCallback(BBSArticleActivityViewModel viewModel,Class responseClass){
		super(responseClass);
		this.viewModel=viewModel;
	}
	
	@Override
	public void onSuccess(BaseResponse response, Object request) {
		PointResponse pointResponse=(PointResponse)response;
		// Example: a scoreDelta of 3 shows the reward with the share text, while 0 or a negative
		// value only shows the toast.
		if (pointResponse.scoreDelta > 0) {
			viewModel.showPointReward(pointResponse.scoreDelta, "分享成功");
		} else {
			ToastHelper.showShortToast("分享成功");
		}
	}

	@Override
	public void onFailure(ApiError exception, Object request) {
	}
}
