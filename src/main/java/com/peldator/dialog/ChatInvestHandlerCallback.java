package com.peldator.dialog;

import android.os.Handler;
import android.os.Message;

class ChatInvestHandlerCallback implements Handler.Callback {

    final ChatInvestDialog dialog;

    ChatInvestHandlerCallback(ChatInvestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message rebuilds the chart; returning false lets the Handler's handleMessage also
        // run.
        this.dialog.buildChart();
        return false;
    }
}
