/*
 * Starts a sign-in only from signState 0. It moves the state to 1, creates the loading dialog and
 * calls requestSignIn, so taps made while a request is pending, or after a success, do nothing.
 */
package com.peldator.main.my;

import android.view.View;

import com.peldator.dialog.LoadingDialogUtil;

class SignInCheckInListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInCheckInListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.signState == 0) {
            activity.signState = 1;
            activity.loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity.context, true);

            activity.requestSignIn();
        }
    }
}
