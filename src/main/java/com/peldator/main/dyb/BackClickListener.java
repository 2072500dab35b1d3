/*
 * Finishes the DyFriendLookingActivity it was built with when the view it is attached to is
 * clicked. The clicked view itself is not used.
 */
package com.peldator.main.dyb;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DyFriendLookingActivity activity;

    BackClickListener(DyFriendLookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
