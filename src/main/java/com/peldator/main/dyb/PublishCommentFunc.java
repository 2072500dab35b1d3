/*
 * RxJava step that turns a list of picked image files into the request publishing the comment text
 * on the activity's article. With no files it calls commentToArticle directly with null images.
 * The caller subscribes to the returned Observable to send either request.
 */
package com.peldator.main.dyb;

import com.peldator.http.ApiClient;
import com.peldator.http.pojo.bbs.PublishCommentParams;
import com.peldator.http.pojo.bbs.PublishCommentResponse;

import java.io.File;
import java.util.List;

class PublishCommentFunc implements rx.functions.Func1 {
    final  TimeLineActivity activity;
    final  String commentText;

    PublishCommentFunc(TimeLineActivity activity, String commentText) {
        this.activity = activity;
        this.commentText = commentText;
    }

    @Override
    public Object call(Object files) {
        // Bridge for the raw Func1 type. Any input other than a List of File fails the cast with a
        // ClassCastException.
        return call((List<File>) files);
    }

    public rx.Observable<PublishCommentResponse> call(List<File> files) {
        rx.Observable<PublishCommentResponse> commentRequest= null;
        // An empty list selects the text-only path; a null list throws here.
        if (files.isEmpty()) {
            PublishCommentParams params = new PublishCommentParams(this.activity.articleId, this.commentText, null);
            commentRequest = ApiClient.configureClient().getService().commentToArticle(this.activity.articleId, params);
        } else {
            // Images are uploaded first, then the comment is sent
            commentRequest = this.activity.uploadImages(files, this.commentText, null);
        }
        return commentRequest;
    }
}
