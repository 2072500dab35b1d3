/*
 * Maps the chosen image files to the request that publishes a reply to an existing comment, as an
 * RxJava flat-map step. Without files it calls commentToComment directly with the comment's floor,
 * the text and no images. With files it delegates to the activity's uploadImages, passing the same
 * text and comment.
 */
package com.peldator.main.dyb;

import com.peldator.http.ApiClient;
import com.peldator.http.pojo.bbs.Comment;
import com.peldator.http.pojo.bbs.PublishCommentComParams;
import com.peldator.http.pojo.bbs.PublishCommentResponse;

import java.io.File;
import java.util.List;

import rx.functions.Func1;

class CommentWithImagesFunc implements Func1<List<File>, rx.Observable<PublishCommentResponse>> {
    final TimeLineActivity activity;
    final Comment comment;
    final String content;

    CommentWithImagesFunc(TimeLineActivity activity, Comment comment, String content) {
        this.activity = activity;
        this.comment = comment;
        this.content = content;
    }

    @Override
    public rx.Observable<PublishCommentResponse> call(List<File> files) {
        return publishComment(files);
    }

    public rx.Observable<PublishCommentResponse> publishComment(List<File> files) {
        // The list must be non-null; an empty list means no upload step is needed.
        if (files.isEmpty()) {
            PublishCommentComParams params = new PublishCommentComParams(comment.replyCommentFloor,
                    content, null);
            return ApiClient.configureClient().getService()
                    .commentToComment(activity.articleId, comment.id, params);
        }
        // With one or more files, the upload and the later publish both happen inside the
        // activity's chain.
        return activity.uploadImages(files, content, comment);
    }
}
