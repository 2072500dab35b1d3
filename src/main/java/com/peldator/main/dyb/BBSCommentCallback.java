package com.peldator.main.dyb;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.OperateCommentResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

/**
 * Passes the comment reply to the activity. On failure the list keeps what it shows and both
 * spinners stop.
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
		// A failed load-more gives its page back, so the next load-more asks for it again.
		if (activity.currentPage > 0) {
			activity.currentPage--;
		}
		activity.refreshLayout.setRefreshing(false);
		activity.refreshLayout.setLoading(false);
	}
}
