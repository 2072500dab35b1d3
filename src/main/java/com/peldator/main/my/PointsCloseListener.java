/*
 * Click listener that closes the owning MyPointsActivity by calling finish, whatever view was
 * clicked.
 */
package com.peldator.main.my;

import android.view.View;

class PointsCloseListener implements View.OnClickListener {
    final MyPointsActivity activity;

    PointsCloseListener(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
