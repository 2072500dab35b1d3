/*
 * Handles the reply to a BBSDynamicFragment list request. On success it gives the
 * OperateArticleResponse to the fragment. On both success and failure it resets the refresh
 * indicators and clears the fragment's loading flag.
 */
package com.peldator.main.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.OperateArticleResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class DynamicListCallback extends ApiResponseListener{
	final BBSDynamicFragment fragment;
	
	DynamicListCallback(BBSDynamicFragment fragment,Class responseClass){
		super(responseClass);
		this.fragment=fragment;
	}
	
	
	@Override
	public void onSuccess(BaseResponse response, Object request) {
		fragment.handleResponse((OperateArticleResponse)response);
		// The indicators are reset only while listView is set. The loading flag below is cleared
		// either way.
		if (fragment.listView != null) {
			fragment.refreshLayout.setLoading(false);
			fragment.refreshLayout.setRefreshing(false);
		}
		// loading is cleared after the response is handled, so a new load cannot start while
		// handleResponse is running.
		fragment.loading=false;
	}


	@Override
	public void onFailure(ApiError exception, Object request) {
		if (fragment.listView != null) {
			fragment.refreshLayout.setLoading(false);
			fragment.refreshLayout.setRefreshing(false);
		}
		fragment.loading=false;
	}
}
