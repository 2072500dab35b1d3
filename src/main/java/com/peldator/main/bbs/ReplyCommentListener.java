/*
 * Handles the reply to publishing a reply to a comment. A successful reply goes to the view
 * model's onEvent and then closes the publish dialog. A failed reply only closes the dialog.
 */
package com.peldator.main.bbs;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.bbs.PublishCommentResponse;

class ReplyCommentListener implements ApiCallback<PublishCommentResponse> {
	final BBSArticleActivityViewModel viewModel;

	ReplyCommentListener(BBSArticleActivityViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public void onNext(PublishCommentResponse response) {
		// The dialog is dismissed only after onEvent has taken the response.
		viewModel.onEvent(response);
		if (viewModel.publishDialog != null&& viewModel.publishDialog.isShowing()) {
			viewModel.publishDialog.dismiss();
		}
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		// The error code and message are not shown. The dialog is just closed if it is still
		// showing.
		if (viewModel.publishDialog != null && viewModel.publishDialog.isShowing()) {
			viewModel.publishDialog.dismiss();
		}
	}
}
