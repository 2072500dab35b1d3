/*
 * Handles the server reply to the share-credit request from ArticleListAdapter. A positive
 * scoreDelta, for example 5, shows the point dialog with 5. Zero or a negative value shows only a
 * toast. Failures are silent.
 */
package com.peldator.main.dyb;

import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.PointResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class CreditsCallback extends ApiResponseListener{

	final ArticleListAdapter adapter;
	
	CreditsCallback(ArticleListAdapter adapter, Class clazz) {
		super(clazz);
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(BaseResponse response, Object rawResponse) {
		PointResponse rawResponse2 = (PointResponse) response;
		if (rawResponse2.scoreDelta > 0) {
			adapter.showPointDialog(rawResponse2.scoreDelta, "分享成功");
		} else {
			ToastHelper.showShortToast("分享成功");
		}
	}

	@Override
	public void onFailure(ApiError error, Object rawResponse) {
	}
	
}
