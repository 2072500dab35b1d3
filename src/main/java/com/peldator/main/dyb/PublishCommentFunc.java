package com.peldator.main.dyb;

import com.peldator.http.ApiClient;
import com.peldator.http.pojo.bbs.PublishCommentParams;
import com.peldator.http.pojo.bbs.PublishCommentResponse;

import java.io.File;
import java.util.List;

/**
 * Turns the list of picked image files into the request that publishes the comment.
 */
class PublishCommentFunc implements rx.functions.Func1 {
    final  TimeLineActivity activity;
    final  String articleId;

    PublishCommentFunc(TimeLineActivity paramTimeLineActivity, String paramString) {
        this.activity = paramTimeLineActivity;
        this.articleId = paramString;
    }

    @Override
    public Object call(Object paramObject) {
        return call((List<File>) paramObject);
    }

    /**
     * An empty list posts the comment straight away with no images; any files go through
     * uploadImages instead. The list must not be null.
     */
    public rx.Observable<PublishCommentResponse> call(List<File> paramList) {
        rx.Observable<PublishCommentResponse> localObject= null;
        if (paramList.isEmpty()) {
            PublishCommentParams localPublishCommentParams = new PublishCommentParams(this.activity.articleId, this.articleId, null);
            localObject = ApiClient.configureClient().getService().commentToArticle(this.activity.articleId, localPublishCommentParams);
        } else {
            // Images are uploaded first, then the comment is sent
            localObject = this.activity.uploadImages(paramList, this.articleId, null);
        }
        return localObject;
    }
}
