/*
 * Handler callback that calls the fragment's startRemindService for every message. It returns
 * false, so the Handler's own handleMessage still runs.
 */
package com.peldator.main.finance;

import android.os.Handler;
import android.os.Message;

class FragmentMessageCallback implements Handler.Callback {
    final FinanceFragment fragment;

    FragmentMessageCallback(FinanceFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean handleMessage(Message msg) {
        fragment.startRemindService();
        return false;
    }
}
