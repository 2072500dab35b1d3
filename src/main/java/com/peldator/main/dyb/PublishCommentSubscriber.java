/*
 * Observer for a comment publish call. A successful response goes to the activity's onEvent and
 * then the progress dialog closes; an error only closes the dialog.
 */
package com.peldator.main.dyb;

import com.peldator.http.b.ApiCallback;
import com.peldator.http.pojo.bbs.PublishCommentResponse;

class PublishCommentSubscriber implements ApiCallback<PublishCommentResponse> {
    final TimeLineActivity activity;

    PublishCommentSubscriber(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(PublishCommentResponse response) {
        activity.onEvent(response);

        // The dialog is dismissed after onEvent, and only when it exists and is still showing.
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
