/*
 * Turns the result of an image upload into the publish request. A failed upload becomes an error
 * Observable. A null comment means publishing a comment on the article, and a non-null comment
 * means replying to that comment, both with the uploaded urls attached. The result is a single
 * Observable of PublishCommentResponse that follows the upload in a chain.
 */
package com.peldator.main.bbs;

import com.peldator.http.ApiClient;
import com.peldator.http.pojo.bbs.Comment;
import com.peldator.http.pojo.bbs.PublishCommentComParams;
import com.peldator.http.pojo.bbs.PublishCommentParams;
import com.peldator.http.pojo.bbs.PublishCommentResponse;
import com.peldator.http.pojo.bbs.UpLoadFileRespose;

import rx.Observable;
import rx.functions.Func1;

/**
 * Func1 is used raw, so call must be given an UpLoadFileRespose.
 */
class ReplyPublishFunc implements Func1 {

	final BBSArticleActivityViewModel viewModel;
	final Comment comment;
	final String content;

	ReplyPublishFunc(BBSArticleActivityViewModel viewModel, Comment comment,
			String content) {
		this.viewModel = viewModel;
		this.comment = comment;
		this.content = content;
	}

	@Override
	public Object call(Object t) {
		UpLoadFileRespose response = (UpLoadFileRespose) t;
		return publishWithUploadedUrls(response);
	}

	public Observable<PublishCommentResponse> publishWithUploadedUrls(
			UpLoadFileRespose response) {
		Observable<PublishCommentResponse> responseObservable = null;
		// A failed upload, with a code other than 200 or no urls, publishes nothing and ends in
		// an error.
		if (response.code != 200
				|| response.urls == null) {
			// Returning Observable.error sends the chain to its subscriber's error path. No
			// publish request is made.
			return Observable.error(new IllegalStateException("Upload failed: " + response.code));
		}
		// A null comment means an article comment, the same meaning ArticleImageUploadFunc gives
		// it when it passes null.
		if (comment == null) {
			PublishCommentParams params = new PublishCommentParams(
					viewModel.articleId, content, response.urls);
			responseObservable = ApiClient.configureClient().getService()
					.commentToArticle(viewModel.articleId, params);
		} else {
			// A reply carries the target's replyCommentFloor and is posted under both the article
			// id and the comment id.
			PublishCommentComParams params = new PublishCommentComParams(
					comment.replyCommentFloor, content, response.urls);
			responseObservable = ApiClient.configureClient().getService()
					.commentToComment(viewModel.articleId, comment.id, params);
		}
		return responseObservable;
	}
}
