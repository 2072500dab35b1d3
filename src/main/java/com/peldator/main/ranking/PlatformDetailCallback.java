/*
 * Passes the platform-detail API response to the activity's setData. Failures are dropped, so the
 * screen keeps whatever it showed before the request.
 */
package com.peldator.main.ranking;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.ranking.PlatformDetailResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PlatformDetailCallback extends ApiResponseListener {
	
	final PlatformActivity activity;
	
	PlatformDetailCallback(PlatformActivity activity,
			Class cls) {
		super(cls);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		// The cast relies on the class passed to the constructor, which tells the base listener
		// what type of response to produce.
		activity.setData((PlatformDetailResponse) response);
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
	}

}
