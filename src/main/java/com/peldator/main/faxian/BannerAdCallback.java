/*
 * Delivers the banner ad query reply to FindingFragment's onEvent. It clears the fragment's
 * bannersRequested flag on both success and failure, so the flag never stays set once a reply has
 * come back.
 */
package com.peldator.main.faxian;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.ad.FindFramentBannerAdResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class BannerAdCallback extends ApiResponseListener {
	final FindingFragment fragment;

	BannerAdCallback(FindingFragment fragment,Class<? extends BaseResponse> clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		FindFramentBannerAdResponse _response = (FindFramentBannerAdResponse) response;
		fragment.onEvent(_response);
		// The flag is cleared only after onEvent, so it is still set while the reply is being
		// handled.
		fragment.bannersRequested = false;
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
		fragment.bannersRequested = false;
	}
}
