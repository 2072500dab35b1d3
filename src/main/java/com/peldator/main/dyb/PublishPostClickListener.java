/*
 * Click handler that hides the soft keyboard using the post-publishing activity's context,
 * whichever view was clicked.
 */
package com.peldator.main.dyb;

import android.view.View;

import com.peldator.util.InputMethodUtil;

class PublishPostClickListener implements View.OnClickListener {
    final PublishPostActivity activity;

    PublishPostClickListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodUtil.hide(activity.context);
    }
}
