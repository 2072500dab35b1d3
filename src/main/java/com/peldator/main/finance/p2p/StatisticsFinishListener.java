/*
 * Click handler that finishes the platform statistics activity, whichever view it is attached to.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

class StatisticsFinishListener implements View.OnClickListener {
    final PlatformStatisticsActivity activity;

    StatisticsFinishListener(PlatformStatisticsActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
