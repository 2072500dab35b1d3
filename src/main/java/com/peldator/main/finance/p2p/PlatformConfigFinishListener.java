/*
 * Click handler that finishes the platform configuration activity, whichever view it is attached
 * to.
 */
package com.peldator.main.finance.p2p;

import android.view.View;

class PlatformConfigFinishListener implements View.OnClickListener {
    final PlatformConfigurationActivity activity;

    PlatformConfigFinishListener(PlatformConfigurationActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
