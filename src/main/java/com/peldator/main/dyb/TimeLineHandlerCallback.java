/*
 * Handler callback that, for any message, switches the bottom bar to reply mode: the emoji, image
 * and reply controls appear and the praise layout hides.
 */
package com.peldator.main.dyb;

import android.os.Message;
import android.view.View;

class TimeLineHandlerCallback implements android.os.Handler.Callback {
    final TimeLineActivity activity;

    TimeLineHandlerCallback(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.emojiButton.setVisibility(View.VISIBLE);
        activity.repayImageLayout.setVisibility(View.VISIBLE);
        activity.replyButton.setVisibility(View.VISIBLE);
        activity.praiseLayout.setVisibility(View.GONE);
        // Returning false lets the Handler's own handleMessage run afterward.
        return false;
    }
}
