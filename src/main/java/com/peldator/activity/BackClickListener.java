/*
 * Click handler that finishes the given MsgInfoActivity, whichever view was clicked.
 */
package com.peldator.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MsgInfoActivity activity;

    BackClickListener(MsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
