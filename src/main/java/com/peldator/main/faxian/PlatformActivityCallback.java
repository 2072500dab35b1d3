/*
 * Handles a page of platform activities for PlatfromActivityFragment. Success hands the response
 * to the fragment's onEvent. Both outcomes stop the load-more and pull-to-refresh indicators and
 * clear the fragment's loading flag.
 */
package com.peldator.main.faxian;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.platform.QueryPlatfromActivitysResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PlatformActivityCallback extends ApiResponseListener {
	final PlatfromActivityFragment fragment;

	PlatformActivityCallback(PlatfromActivityFragment fragment,
			Class<? extends BaseResponse> clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseResponse response, Object tag) {
		QueryPlatfromActivitysResponse _response = (QueryPlatfromActivitysResponse) response;
		fragment.onEvent(_response);
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setLoading(false);
			fragment.refreshLayout.setRefreshing(false);
		}
		// PlatformLoadMoreListener and PlatformRefreshListener return early while loading is set,
		// so clearing it after either outcome lets the next request start.
		fragment.loading = false;
	}

	@Override
	public void onFailure(ApiError error, Object tag) {
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setLoading(false);
			fragment.refreshLayout.setRefreshing(false);
		}
		fragment.loading = false;
	}
}
