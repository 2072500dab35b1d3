/*
 * Finishes the PointsTaskActivity it was built with whenever the bound view is clicked.
 */
package com.peldator.main.my;

import android.view.View;

class PointsTaskBackListener implements View.OnClickListener {
    final PointsTaskActivity activity;

    PointsTaskBackListener(PointsTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
