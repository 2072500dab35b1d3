/*
 * Handles the share-credits reply. A positive scoreDelta shows the points dialog through the
 * adapter; otherwise a plain share-success toast appears. Failures are ignored.
 */
package com.peldator.main.dyb;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.PointResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/** 请求积分 */
class PointResponseCallback extends ApiResponseListener{
	final ArticleListAdapter2 adapter;
	
	PointResponseCallback(ArticleListAdapter2 adapter, Class<? extends BaseResponse> responseClass){
		super(responseClass);
		this.adapter = adapter;
	}
	
	@Override
	public void onSuccess(BaseResponse response, Object data) {
		PointResponse resp = (PointResponse) response;
		// A zero or negative delta still counts as a successful share, just without points to
		// show.
		if (resp.scoreDelta > 0) {
			adapter.showPointRemandDialog(resp.scoreDelta, "分享成功");
		} else {
			ToastHelper.showShortToast("分享成功");
		}
	}

	@Override
	public void onFailure(ApiError apiError, Object data) {
	}

}
