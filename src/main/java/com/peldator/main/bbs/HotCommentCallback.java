/*
 * Handles the reply to the hot-comment request. When comments come back it shows the hot-comment
 * section, replaces the adapter's contents and, if the total count is over three, shows the "more"
 * control. Empty replies and failures change nothing.
 */
package com.peldator.main.bbs;

import com.peldator.http.pojo.BaseResponse;
import com.peldator.http.pojo.bbs.OperateCommentResponse;
import com.peldator.http.request.ApiError;
import com.peldator.http.request.ApiResponseListener;

class HotCommentCallback extends ApiResponseListener {
	final BBSArticleActivityViewModel viewModel;
	
	HotCommentCallback(BBSArticleActivityViewModel viewModel,Class responseClass){
		super(responseClass);
		this.viewModel=viewModel;
	}
	
	
	@Override
	public void onSuccess(BaseResponse response, Object request) {
		OperateCommentResponse operateCommentResponse=(OperateCommentResponse)response;
		// A null or empty list leaves the section exactly as it was. It is not hidden.
		if(operateCommentResponse.comments!=null && !operateCommentResponse.comments.isEmpty()){
			viewModel.setShowHotComment(true);
			// The adapter is cleared first so a reload replaces the old entries instead of adding
			// to them.
			viewModel.hotCommentAdapter.clear();
			viewModel.hotCommentAdapter.addCommentList(operateCommentResponse.comments);
			// Example: a page total of 5 shows the "more" control, while a total of 3 does not.
			if(operateCommentResponse.page.total>3)
				viewModel.setShowMoreHotComment(true);
		}
		
	}

	@Override
	public void onFailure(ApiError exception, Object request) {
		
	}
}
