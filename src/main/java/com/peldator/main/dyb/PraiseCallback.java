/*
 * Handles the reply to praise requests from ArticleListAdapter. Success and failure are both
 * ignored, so a praise never changes what the list shows.
 */
package com.peldator.main.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class PraiseCallback extends ApiResponseListener {

	final ArticleListAdapter adapter;

	PraiseCallback(ArticleListAdapter adapter, Class clazz) {
		super(clazz);
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(BaseResponse response, Object rawResponse) {
	}

	@Override
	public void onFailure(ApiError error, Object rawResponse) {
	}

}
