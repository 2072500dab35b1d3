/*
 * Reads the new-content query reply and, when its data reports new activity, sets a badge on tab
 * index 2 of FindingFragment's tab strip. Failures are ignored, and a reply without new activity
 * leaves any existing badge as it is.
 */
package com.peldator.main.faxian;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.platform.QueryNewDynamicResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class DynamicCheckCallback extends ApiResponseListener {
	final FindingFragment fragment;

	DynamicCheckCallback(FindingFragment fragment,Class<? extends BaseResponse> clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		QueryNewDynamicResponse _response = (QueryNewDynamicResponse) response;
		if (_response.data.activity) {
			fragment.tabStrip.setTabBadge(2, true);
		}
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
	}
}
