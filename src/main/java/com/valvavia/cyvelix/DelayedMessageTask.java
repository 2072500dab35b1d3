/*
 * Timer task that, when it fires, sends a message with what 0 to the feedback list activity's
 * handler, which it reaches through the LoadMoreListener that scheduled it.
 */
package com.valvavia.cyvelix;

import android.os.Message;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {

    final LoadMoreListener listener;

    DelayedMessageTask(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 0;
        listener.activity.handler.sendMessage(message);
    }
}
