/*
 * Handler callback that posts an empty String on the default EventBus for every message, whatever
 * its content.
 */
package com.peldator.main.finance.p2p;

import android.os.Handler;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

class EventPostHandler implements Handler.Callback {
    final AddP2PProjectViewModel owner;

    EventPostHandler(AddP2PProjectViewModel o) {
        this.owner = o;
    }

    @Override
    public boolean handleMessage(Message msg) {
        EventBus.getDefault().post(new String());
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
