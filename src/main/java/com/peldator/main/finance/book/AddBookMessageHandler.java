/*
 * Delayed callback that announces a newly saved book by posting it on EventBus with code 1000;
 * returning false lets the Handler go on with its normal dispatch.
 */
package com.peldator.main.finance.book;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.entity.AccountBook;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class AddBookMessageHandler implements Handler.Callback {
    final AddBookItemClickListener itemClickListener;
    final AccountBook book;

    AddBookMessageHandler(AddBookItemClickListener itemClickListener, AccountBook book) {
        this.itemClickListener = itemClickListener;
        this.book = book;
    }

    @Override
    public boolean handleMessage(Message message) {
        EventBus.getDefault().post(new AccountBookMessage(1000, book));
        return false;
    }
}
