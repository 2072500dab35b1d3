/*
 * Handler callback that, on each message it handles, looks up the account book by the editor's
 * bookUuid and posts it on the default EventBus with code 1008.
 */
package com.peldator.main.finance.customize;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

class AccountBookRefreshCallback implements Handler.Callback {
    final BasicAssetEditor fragment;

    AccountBookRefreshCallback(BasicAssetEditor editor) {
        fragment = editor;
    }

    @Override
    public boolean handleMessage(Message msg) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AccountBookMessage(1008, AccountBookOp.queryAccountBookById(fragment.bookUuid)));
        // Returning false marks the message as not consumed, so the Handler still runs its own
        // handleMessage afterwards.
        return false;
    }
}
