/*
 * Runs as a delayed handler callback after CustomAssetEditor finishes its screen, posting an
 * AccountBookMessage with the book re-read for the editor's bookUuid.
 */
package com.peldator.main.finance.customize;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class DelayedRefreshCallback implements Handler.Callback {

    final CustomAssetEditor editor;

    DelayedRefreshCallback(CustomAssetEditor editor1) {
        editor = editor1;
    }

    @Override
    public boolean handleMessage(Message message) {
        EventBus.getDefault().post(new AccountBookMessage(1008, AccountBookOp.queryAccountBookById(editor.bookUuid)));
        // Returns false, so the message is not reported as handled.
        return false;
    }
}
