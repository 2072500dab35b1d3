/*
 * Click listener that closes the given statistics activity by calling finish, whichever view was
 * clicked.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

class AssetsStatisticsCloseListener implements View.OnClickListener {

    final AssetsStatisticsActivity activity;

    AssetsStatisticsCloseListener(AssetsStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
