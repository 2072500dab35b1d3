/*
 * Maps a list of picked image files to the request that publishes a comment on the article. With
 * no files it calls commentToArticle straight away, with no attachment urls. With files it hands
 * the upload and the publish to the view model.
 */
package com.peldator.main.bbs;

import com.peldator.http.ApiClient;
import com.peldator.http.pojo.bbs.PublishCommentParams;
import com.peldator.http.pojo.bbs.PublishCommentResponse;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Func1 is used raw, so call must be given a List of File and returns an Observable of
 * PublishCommentResponse.
 */
class ArticleImageUploadFunc implements Func1 {

	final BBSArticleActivityViewModel viewModel;
	final String content;

	ArticleImageUploadFunc(BBSArticleActivityViewModel viewModel,
			String content) {
		this.viewModel = viewModel;
		this.content = content;
	}

	@Override
	public Object call(Object t) {
		List<File> files = (List<File>) t;
		return publishArticleComment(files);
	}

	public Observable<PublishCommentResponse> publishArticleComment(List<File> files) {
		Observable<PublishCommentResponse> observable = null;
		// An empty list skips the upload step, so a text-only comment costs one request.
		if (files.isEmpty()) {
			PublishCommentParams params = new PublishCommentParams(
					viewModel.articleId, content, null);
			observable = ApiClient.configureClient().getService()
					.commentToArticle(viewModel.articleId, params);
		} else {
			// The null third argument is the comment being replied to, which ReplyImageUploadFunc
			// fills in. Here it marks a comment on the article itself.
			return viewModel.uploadFiles(files, content,
					null);
		}
		return observable;
	}
}
