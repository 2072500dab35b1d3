/*
 * Receives the result of publishing a comment. On success the response goes to the activity's
 * onEvent, and on either outcome the progress dialog is closed.
 */
package com.peldator.main.dyb;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.bbs.PublishCommentResponse;

class CommentSubscriber implements ApiCallback<PublishCommentResponse> {
    final TimeLineActivity activity;

    CommentSubscriber(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(PublishCommentResponse response) {
        activity.onEvent(response);
        // Both checks are needed: the dialog may never have been created, or may already be
        // closed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
