/*
 * Dismisses the sign-in success dialog when message 100 arrives and the dialog is showing. It
 * returns false, so the Handler's own handleMessage still runs for every message.
 */
package com.peldator.main.my;

import android.os.Handler;
import android.os.Message;

class SignInHandlerCallback implements Handler.Callback {
    final SignInActivity activity;

    SignInHandlerCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 100 && activity.successDialog != null && activity.successDialog.isShowing()) {
            activity.successDialog.dismiss();
        }
        return false;
    }
}
