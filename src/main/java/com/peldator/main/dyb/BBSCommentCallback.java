package com.peldator.main.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.OperateCommentResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * Passes the comment reply to the activity. Failures are ignored, so the screen keeps its current
 * state.
 */
class BBSCommentCallback extends ApiResponseListener {

	final BBSCommentListActivity activity;

	BBSCommentCallback(BBSCommentListActivity activity, Class clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response, Object rawResponse) {
		OperateCommentResponse rawResponse2 = (OperateCommentResponse) response;
		activity.setComment(rawResponse2);
	}

	@Override
	public void onFailure(ApiError error, Object rawResponse) {
	}
}
