/*
 * Click handler that finishes the PlatformCommentActivity it was built with, closing that screen.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PlatformCommentActivity activity;
    CloseClickListener(PlatformCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
