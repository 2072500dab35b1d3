/*
 * Runs after the fast-record page closes: it reads the view model's current book from the local
 * database and broadcasts it on EventBus as an AccountBookMessage.
 */
package com.peldator.main.finance.fund.fastrecord;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class BookReloadHandler implements Handler.Callback {
	
	final FastRecordViewModel owner;
	
	BookReloadHandler(FastRecordViewModel owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		AccountBook book = AccountBookOp.queryAccountBookById(owner.bookId);
		EventBus.getDefault().post(new AccountBookMessage(1008, book));
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
	
}
