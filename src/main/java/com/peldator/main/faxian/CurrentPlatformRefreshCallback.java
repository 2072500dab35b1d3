/*
 * Handler callback that refreshes the list activity's red-packets fragment on every message,
 * whatever its what value.
 */
package com.peldator.main.faxian;

import android.os.Handler;
import android.os.Message;

class CurrentPlatformRefreshCallback implements Handler.Callback {

    final CurrentPlatformListActivity activity;

    CurrentPlatformRefreshCallback(CurrentPlatformListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        // The fragment may not be set yet; a message arriving before that does nothing.
        if (activity.redPacketsFragment != null) {
            activity.redPacketsFragment.refresh();
        }
        return false;
    }
}
