/*
 * When finishAfterSave's delayed message is handled, posts event 1008 with the account book
 * re-read by the model's bookUuid.
 */
package com.peldator.main.finance.bank;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class ViewModelRefreshCallback implements Handler.Callback {

	ViewModelRefreshCallback(BankFixedViewModel model) {
		this.model = model;
	}

	@Override
	public boolean handleMessage(Message msg) {
		EventBus.getDefault().post(
				new AccountBookMessage(1008,
						AccountBookOp.queryAccountBookById(model.bookUuid)));
		// Returning false marks the message unhandled, so the Handler's own handleMessage also
		// runs.
		return false;
	}

	private final BankFixedViewModel model;
}
