/*
 * Receives the result of the pop-up ad request made for MainTabActivity. On success it stores the
 * returned ad on the activity and asks the activity to show it. Failures are ignored.
 */
package com.peldator.main;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.ad.GetPopAdResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class AdvertisementCallback extends ApiResponseListener {

	final MainTabActivity activity;

	AdvertisementCallback(MainTabActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		GetPopAdResponse resp = (GetPopAdResponse) response;
		// A response without an ad leaves the activity's current popAd and the screen unchanged.
		if (resp.adv != null) {
			activity.popAd = resp.adv;
			activity.showPopAd();
		}
	}

	@Override
	public void onFailure(ApiError error, Object tag) {

	}

}
