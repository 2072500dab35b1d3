/*
 * Maps a list of picked image files to the request that posts a reply to one comment. With no
 * files it calls commentToComment at once, with no attachment urls. With files it passes the
 * upload to the view model along with the target comment.
 */
package com.peldator.main.bbs;

import com.peldator.http.ApiClient;
import com.peldator.http.pojo.bbs.Comment;
import com.peldator.http.pojo.bbs.PublishCommentComParams;
import com.peldator.http.pojo.bbs.PublishCommentResponse;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Func1 is used raw, so call must be given a List of File.
 */
class ReplyImageUploadFunc implements Func1 {
	final BBSArticleActivityViewModel viewModel;
	final Comment comment;
	final String content;

	ReplyImageUploadFunc(BBSArticleActivityViewModel viewModel,
			Comment comment, String content) {
		this.viewModel = viewModel;
		this.comment = comment;
		this.content = content;
	}

	@Override
	public Object call(Object y) {
		List<File> files = (List<File>) y;
		return publishReply(files);
	}

	public Observable<PublishCommentResponse> publishReply(List<File> files) {
		if (files.isEmpty()) {
			// The reply is tied to the target comment's replyCommentFloor and is sent under the
			// article id and the comment id.
			PublishCommentComParams params = new PublishCommentComParams(
					comment.replyCommentFloor, content, null);
			return ApiClient.configureClient().getService()
					.commentToComment(viewModel.articleId, comment.id, params);
		}
		// Passing the comment, not null, marks the upload as a reply and not an article comment.
		return viewModel.uploadFiles(files, content, comment);
	}
}
