/*
 * Handles the reply to a praise request. It passes a successful PraiseArticlesResponse to the view
 * model's onPraised and ignores failures.
 */
package com.peldator.main.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.PraiseArticlesResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PraiseCallback extends ApiResponseListener {

	final BBSArticleActivityViewModel viewModel;
	
	PraiseCallback(BBSArticleActivityViewModel viewModel,Class responseClass){
		super(responseClass);
		this.viewModel=viewModel;
	}
	
	@Override
	public void onSuccess(BaseResponse response, Object request) {
		// The view model decides how the reply changes the praise state. Nothing is updated here.
		viewModel.onPraised((PraiseArticlesResponse)response);
	}

	@Override
	public void onFailure(ApiError exception, Object request) {
	}


}
