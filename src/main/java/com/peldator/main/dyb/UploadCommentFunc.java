/*
 * RxJava step that runs after an image upload and turns its response into a comment publish
 * request. A failed upload becomes an error Observable. Otherwise the uploaded URLs are attached
 * either to a new top-level comment on the article or to a reply to the given comment.
 */
package com.peldator.main.dyb;

import com.peldator.http.ApiClient;
import com.peldator.http.pojo.bbs.Comment;
import com.peldator.http.pojo.bbs.PublishCommentComParams;
import com.peldator.http.pojo.bbs.PublishCommentParams;
import com.peldator.http.pojo.bbs.PublishCommentResponse;
import com.peldator.http.pojo.bbs.UpLoadFileRespose;

import rx.functions.Func1;

class UploadCommentFunc implements Func1<UpLoadFileRespose, rx.Observable<PublishCommentResponse>> {
    final TimeLineActivity activity;
    final Comment comment;
    final String content;

    UploadCommentFunc(TimeLineActivity activity, Comment comment, String content) {
        this.activity = activity;
        this.comment = comment;
        this.content = content;
    }

    @Override
    public rx.Observable<PublishCommentResponse> call(UpLoadFileRespose response) {
        return publishWithUploadedUrls(response);
    }

    public rx.Observable<PublishCommentResponse> publishWithUploadedUrls(UpLoadFileRespose response) {
        // Any code other than 200, or a missing URL list, ends the chain with
        // IllegalStateException, and no publish request is sent. For example, code 500 gives
        // "Upload failed: 500".
        if (response.code != 200 || response.urls == null) {
            return rx.Observable.error(new IllegalStateException("Upload failed: " + response.code));
        }
        // A null comment means the text answers the article itself.
        if (comment == null) {
            PublishCommentParams params = new PublishCommentParams(activity.articleId, content,
                    response.urls);
            return ApiClient.configureClient().getService()
                    .commentToArticle(activity.articleId, params);
        }

        // A reply carries the target comment's floor and is posted under that comment's id.
        PublishCommentComParams params = new PublishCommentComParams(comment.replyCommentFloor,
                content, response.urls);
        return ApiClient.configureClient().getService()
                .commentToComment(activity.articleId, comment.id, params);
    }
}
