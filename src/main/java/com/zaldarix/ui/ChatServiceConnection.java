/*
 * ServiceConnection for the message service. On connect it casts the binder to the service's
 * LocalBinder, stores the service on the activity and then loads history, so history is loaded
 * only after binding succeeds. On disconnect it sets the activity's reference back to null.
 */
package com.zaldarix.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zaldarix.service.MessageService;
import com.zaldarix.util.LogUtils;

class ChatServiceConnection implements ServiceConnection {

    final ZaldaRixActivity activity;

    ChatServiceConnection(final ZaldaRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        //解绑
        activity.messageService = null;
    }

    @Override
    public void onServiceConnected(final ComponentName name,
                                   final IBinder service) {
        LogUtils.infoWithTag("KF5", "绑定成功");
        final MessageService.LocalBinder binder = (MessageService.LocalBinder) service;
        activity.messageService = binder.getService();
        // loadHistory runs after messageService is assigned, so it can use the bound service.
        activity.loadHistory();
    }
}
