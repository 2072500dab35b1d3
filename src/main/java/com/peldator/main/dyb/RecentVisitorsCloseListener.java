/*
 * Click handler that closes the recent-visitors screen by finishing its activity.
 */
package com.peldator.main.dyb;

import android.view.View;

class RecentVisitorsCloseListener implements View.OnClickListener {
    final RecentVisitorsActivity activity;

    RecentVisitorsCloseListener(RecentVisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
