/*
 * Handles the reply to fetching one article for the article screen. On success it stores the
 * article, starts the hot-comment load and the first page of comments, clears the network-error
 * flag and closes the loading dialog. On failure it sets the error flag and closes the dialog.
 */
package com.peldator.main.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.GetOneArticleInfoResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class ArticleFetchCallback extends ApiResponseListener {
	final BBSArticleActivity activity;
	final int position;
	
	/**
	 * position is kept only to be passed on to the first comment-page load once the article
	 * arrives.
	 */
	ArticleFetchCallback(BBSArticleActivity activity,Class responseClass,int position){
		super(responseClass);
		this.activity=activity;
		this.position=position;
	}
	
	@Override
	public void onSuccess(BaseResponse response, Object request) {
		// The article is stored before either comment load starts, so both loads run with the
		// article already in place.
		activity.setArticles((GetOneArticleInfoResponse)response);
		activity.viewModel.loadHotComments();
		// Page 0 is the first page of comments.
		activity.viewModel.loadComments(0,position);
		activity.viewModel.setNetError(false);
		if(activity.dialog != null && activity.dialog.isShowing()){
			activity.dialog.dismiss();
		}
	}

	@Override
	public void onFailure(ApiError exception, Object request) {
		// The error flag is set before the dialog closes, so the error state is already in place
		// when the dialog goes away.
		activity.viewModel.setNetError(true);
		if(activity.dialog != null && activity.dialog.isShowing()){
			activity.dialog.dismiss();
		}
	}
}
