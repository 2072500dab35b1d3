/*
 * Click handler that delegates to the activity's handleBack, whichever view was clicked.
 */
package com.peldator.main.dyb;

import android.view.View;

class TimeLineBackListener implements View.OnClickListener {
    final TimeLineActivity activity;

    TimeLineBackListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
