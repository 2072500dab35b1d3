/*
 * Runs when the delayed message from closeAfterSave is handled: it looks up the book by the view
 * model's current bookId and posts it on the EventBus.
 */
package com.peldator.main.finance.fund.fastrecord;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class ReloadBookHandler implements Handler.Callback {
	final FundPurchaseViewModel viewModel;

	ReloadBookHandler(FundPurchaseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public boolean handleMessage(Message msg) {
		EventBus.getDefault().post(
				new AccountBookMessage(1008, AccountBookOp
						.queryAccountBookById(viewModel.bookId)));
		// Returning false reports the message as not consumed, so the Handler may still run its
		// own handleMessage.
		return false;
	}
}
