/*
 * Handler callback that loads the host's account book by its book id and, if one exists, posts it
 * on the EventBus with code 1008.
 */
package com.peldator.main.finance.fund;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class LoadAccountBookCallback implements Handler.Callback {
	final SearchFundActivity host;

	LoadAccountBookCallback(SearchFundActivity host) {
		this.host = host;
	}

	@Override
	public boolean handleMessage(Message msg) {
		AccountBook book = AccountBookOp.queryAccountBookById(host.bookId);
		if (book != null) {
			EventBus.getDefault().post(new AccountBookMessage(1008, book));
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
