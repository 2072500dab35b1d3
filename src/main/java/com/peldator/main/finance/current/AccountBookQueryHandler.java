/*
 * When its message arrives, reads the view model's current book by bookUuid from the local store
 * and posts it on the default EventBus with code 1008; finishIfSaved schedules it 150 ms after
 * finishing the screen.
 */
package com.peldator.main.finance.current;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class AccountBookQueryHandler implements Handler.Callback {
    final AddCurrentViewModel viewModel;

    AccountBookQueryHandler(AddCurrentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean handleMessage(Message msg) {
        EventBus.getDefault().post(new AccountBookMessage(1008, AccountBookOp.queryAccountBookById(viewModel.bookUuid)));
        return false;
    }
}
