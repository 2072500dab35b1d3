/*
 * Click handler for the platform list screen: any click on its view finishes that activity.
 */
package com.peldator.main.faxian;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

    final CurrentPlatformListActivity activity;

    CloseClickListener(CurrentPlatformListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
