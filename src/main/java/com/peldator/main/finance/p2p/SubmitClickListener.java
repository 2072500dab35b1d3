/*
 * Click handler that delegates to PlatformCommentActivity.submitComment.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final PlatformCommentActivity activity;
    SubmitClickListener(PlatformCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitComment();
    }
}
