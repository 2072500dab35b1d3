/*
 * Handles the reply to a DybListFragment page request. On success the parsed response goes to
 * handleResponse first. Either way, the refresh and load-more spinners stop when refreshLayout is
 * set, and loading is always cleared. Clearing loading is what lets the load-more listener start
 * the next request.
 */
package com.peldator.main.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.OperateArticleResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class OperateArticleCallback extends ApiResponseListener {

	final DybListFragment fragment;

	OperateArticleCallback(DybListFragment fragment, Class clazz) {
		super(clazz);
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(BaseResponse response, Object rawResponse) {
		fragment.handleResponse((OperateArticleResponse) response);
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
			fragment.refreshLayout.setLoading(false);
		}
		fragment.loading = false;
	}

	@Override
	public void onFailure(ApiError error, Object rawResponse) {
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
			fragment.refreshLayout.setLoading(false);
		}
		fragment.loading = false;
	}
}
