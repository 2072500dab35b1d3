/*
 * Handles the platform detail query reply for CurrentPlatformDetailedActivity. A reply with null
 * data is ignored, as is any failure. Otherwise focus moves to dateEditText before the activity's
 * onPlatformDetailLoaded receives the response.
 */
package com.peldator.main.faxian;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.assistant.QueryCurrentPlatformDetailResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PlatformDetailCallback extends ApiResponseListener {
	final CurrentPlatformDetailedActivity activity;

	PlatformDetailCallback(CurrentPlatformDetailedActivity activity,
			Class<? extends BaseResponse> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		QueryCurrentPlatformDetailResponse _response = (QueryCurrentPlatformDetailResponse) response;
		if (_response.data != null) {
			activity.dateEditText.requestFocus();
			activity.onPlatformDetailLoaded(_response);
		}
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
	}
}
