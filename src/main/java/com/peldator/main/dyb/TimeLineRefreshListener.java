/*
 * Click handler that calls the activity's toggleFavorite for any click on its view.
 */
package com.peldator.main.dyb;

import android.view.View;

class TimeLineRefreshListener implements View.OnClickListener {
    final TimeLineActivity activity;

    TimeLineRefreshListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFavorite();
    }
}
