/*
 * When the handler message arrives, posts event 1008 with the account book looked up by the form's
 * bookUuid.
 */
package com.peldator.main.finance.bank;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class RefreshHandlerCallback implements Handler.Callback {

	RefreshHandlerCallback(BankFinanceEditViewModel model) {
		form = model;
	}

	@Override
	public boolean handleMessage(Message msg) {
		EventBus.getDefault().post(
				new AccountBookMessage(1008,
						AccountBookOp.queryAccountBookById(form.bookUuid)));
		// Returning false marks the message unhandled, so the Handler's own handleMessage also
		// runs.
		return false;
	}

	private final BankFinanceEditViewModel form;
}
