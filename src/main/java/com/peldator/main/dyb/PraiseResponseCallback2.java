/*
 * Receives the praise reply; both success and failure are ignored, so the local change made by
 * PraiseClickListener2 stays as it is.
 */
package com.peldator.main.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PraiseResponseCallback2 extends ApiResponseListener{
	final ArticleListAdapter2 adapter;
	
	PraiseResponseCallback2(ArticleListAdapter2 adapter, Class<? extends BaseResponse> responseClass){
		super(responseClass);
		this.adapter = adapter;
	}
	
	@Override
	public void onSuccess(BaseResponse response, Object data) {
	}

	@Override
	public void onFailure(ApiError apiError, Object data) {
	}

}
