/*
 * Handles the reply to a comment-page request on the article screen. On success it gives the
 * comments to the view model, and on both success and failure it stops the pull-to-refresh and
 * load-more indicators.
 */
package com.peldator.main.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.OperateCommentResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class CommentListCallback extends ApiResponseListener {
	final BBSArticleActivityViewModel viewModel;
	
	CommentListCallback(BBSArticleActivityViewModel viewModel,Class responseClass){
		super(responseClass);
		this.viewModel=viewModel;
	}
	
	
	@Override
	public void onSuccess(BaseResponse response, Object request) {
		OperateCommentResponse mResponse=(OperateCommentResponse)response;
		// The comments are handed over before the indicators stop, so the list is updated by the
		// time the spinners go away.
		viewModel.onCommentsLoaded(mResponse);
		viewModel.refreshLayout.setRefreshing(false);
		viewModel.refreshLayout.setLoading(false);
	}

	@Override
	public void onFailure(ApiError exception, Object request) {
		// Both indicators are reset on failure as well. Without this a failed request would leave
		// a spinner running.
		viewModel.refreshLayout.setRefreshing(false);
		viewModel.refreshLayout.setLoading(false);
	}
}
