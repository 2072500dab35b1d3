/*
 * Clears the header's syncing flag when the delayed message fires after a sync ends, and consumes
 * the message.
 */
package com.peldator.main.finance;

import android.os.Handler;
import android.os.Message;

class SyncEndCallback implements Handler.Callback {
final BookHeaderViewModel presenter;

    SyncEndCallback(BookHeaderViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        presenter.setSyncing(false);
        return true;
    }
}
