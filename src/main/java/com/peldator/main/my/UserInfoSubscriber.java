/*
 * Receives the user info response for UserHomeActivity. A response with code 200 is applied to the
 * activity and sets isLoading to true. Every path, including errors and replies other than 200,
 * dismisses the loading dialog through onCompleted.
 */
package com.peldator.main.my;

import com.peldator.http.pojo.dyb.QueryUserInfoResponse;

import rx.Subscriber;

class UserInfoSubscriber extends Subscriber<QueryUserInfoResponse> {
    final UserHomeActivity activity;

    UserInfoSubscriber(UserHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        // The isShowing check makes repeat calls harmless; onNext and onError call this method
        // directly, in addition to the stream's own completion.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onCompleted();
    }

    @Override
    public void onNext(QueryUserInfoResponse response) {
        if (response.code == 200) {
            activity.applyUserInfo(response);
            activity.isLoading = true;
        }
        onCompleted();
    }
}
