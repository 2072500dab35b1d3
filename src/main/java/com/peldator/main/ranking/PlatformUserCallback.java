/*
 * Handles the platform-user list response. On success it hands the response to the fragment to
 * display. On either outcome it stops the refresh spinner and clears the fragment's loading flag,
 * so a new request can begin.
 */
package com.peldator.main.ranking;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.ranking.PlatformUserRespose;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PlatformUserCallback extends ApiResponseListener {
	
	final PlatformUserFragment fragment;
	
	PlatformUserCallback(PlatformUserFragment fragment,
			Class cls) {
		super(cls);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		fragment.showUsers((PlatformUserRespose) response);
		fragment.refreshLayout.setRefreshing(false);
        fragment.loading = false;
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
		fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
	}

}
