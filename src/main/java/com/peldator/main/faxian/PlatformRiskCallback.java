/*
 * Handles the platform risk info reply for PlatformExposureActivity. Success passes the response
 * to onRiskInfoLoaded and then dismisses the loading dialog; failure only dismisses the dialog. In
 * both cases the dialog is dismissed only if it exists and is still showing.
 */
package com.peldator.main.faxian;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.platform.QueryPlatformRiskInfoResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PlatformRiskCallback extends ApiResponseListener {
	final PlatformExposureActivity activity;

	PlatformRiskCallback(PlatformExposureActivity activity,
			Class<? extends BaseResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		QueryPlatformRiskInfoResponse _response = (QueryPlatformRiskInfoResponse) response;
		activity.onRiskInfoLoaded(_response);
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}
