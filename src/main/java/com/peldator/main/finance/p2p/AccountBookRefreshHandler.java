/*
 * Handler callback that, for any message it receives, posts the host view model's current account
 * book to the default EventBus as an AccountBookMessage with code 1008.
 */
package com.peldator.main.finance.p2p;

import android.os.Handler;
import android.os.Message;

import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * AddP2PProjectViewModel 账本刷新通知
 */
class AccountBookRefreshHandler implements Handler.Callback {

    final AddP2PProjectViewModel host;

    AccountBookRefreshHandler(AddP2PProjectViewModel host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        EventBus.getDefault().post(new AccountBookMessage(1008, host.accountBook));
        // Returning false means the Handler still runs its own handleMessage after this callback.
        return false;
    }
}
