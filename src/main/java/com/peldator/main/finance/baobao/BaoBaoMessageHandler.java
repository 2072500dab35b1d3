/*
 * Handler callback that, for any message it receives, reloads the account book whose UUID the view
 * model holds and posts it on EventBus with code 1008.
 */
package com.peldator.main.finance.baobao;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class BaoBaoMessageHandler implements Handler.Callback {
	final BaoBaoViewModel controller;

	BaoBaoMessageHandler(BaoBaoViewModel controller) {
		this.controller = controller;
	}

	@Override
	public boolean handleMessage(Message message) {
		EventBus.getDefault().post(new AccountBookMessage(1008, AccountBookOp.queryAccountBookById(controller.bookUuid)));
		// Returning false marks the message as not fully handled, so the Handler's own
		// handleMessage still runs after this.
		return false;
	}
}
