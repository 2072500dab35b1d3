/*
 * For any message, refreshes the activity's red packets fragment when one exists. It then returns
 * false, so the Handler still runs its own handleMessage.
 */
package com.peldator.main.finance.p2p;

import android.os.Handler;
import android.os.Message;

class ConfigHandlerCallback implements Handler.Callback {
    final PlatformConfigurationActivity activity;
    ConfigHandlerCallback(PlatformConfigurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (activity.redPacketsFragment != null) {
            activity.redPacketsFragment.refresh();
        }
        return false;
    }
}
