/*
 * Finishes the SignInActivity it was built with whenever the bound view is clicked.
 */
package com.peldator.main.my;

import android.view.View;

/**
 * 签到
 */
class SignInBackListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInBackListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
