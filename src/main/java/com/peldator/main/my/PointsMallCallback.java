/*
 * Handles the points mall query for CreditActivity: either outcome dismisses the loading dialog,
 * and on success the returned URL is loaded into the WebView.
 */
package com.peldator.main.my;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.points.QueryPointsMallResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PointsMallCallback extends ApiResponseListener {

	final CreditActivity activity;
	
	PointsMallCallback(CreditActivity activity, Class c) {
		super(c);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object extraData) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		QueryPointsMallResponse pointsResponse = (QueryPointsMallResponse) response;
		// A null URL leaves the WebView on its current page; otherwise the URL is kept in the
		// inherited url field before loading.
		if (pointsResponse.url != null) {
			url = pointsResponse.url;
			activity.webView.loadUrl(url);
		}
	}

	@Override
	public void onFailure(ApiError error, Object extraData) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
