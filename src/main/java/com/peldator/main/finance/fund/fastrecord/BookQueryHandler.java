/*
 * Runs when the delayed message queued by finishActivity arrives. It re-reads the owner's book by
 * its current bookId and broadcasts it on the event bus.
 */
package com.peldator.main.finance.fund.fastrecord;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class BookQueryHandler implements Handler.Callback {

	final ScheduledFundViewModel owner;

	BookQueryHandler(ScheduledFundViewModel owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		EventBus.getDefault().post(
				new AccountBookMessage(
						1008,
						AccountBookOp.queryAccountBookById(owner.bookId)));
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
