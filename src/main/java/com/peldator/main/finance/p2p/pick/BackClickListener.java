/*
 * Sends a tap on the title bar's left button to the platform list activity's back handling, the
 * same as the system back key.
 */
package com.peldator.main.finance.p2p.pick;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PlatformsListActivity activity;

    BackClickListener(PlatformsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
