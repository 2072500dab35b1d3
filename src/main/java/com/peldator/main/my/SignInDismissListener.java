/*
 * On click, removes any pending message 100 from the activity's handler and then closes the
 * success dialog, so SignInHandlerCallback does not try to dismiss it again later.
 */
package com.peldator.main.my;

import android.view.View;

class SignInDismissListener implements View.OnClickListener {
    final SignInActivity activity;

    SignInDismissListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.handler != null) {
            activity.handler.removeMessages(100);
        }
        if (activity.successDialog != null) {
            activity.successDialog.dismiss();
        }
    }
}
