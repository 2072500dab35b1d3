/*
 * Handler callback that posts an AccountBookMessage with code 1001 and the owner's book on the
 * default EventBus for each message it handles.
 */
package com.peldator.dialog;

import android.os.Handler;
import android.os.Message;

import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class AccountBookMessageCallback implements Handler.Callback {
	final DeleteBookViewModel owner;

	AccountBookMessageCallback(DeleteBookViewModel 
			owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		EventBus.getDefault().post(new AccountBookMessage(1001, owner.book));
		// Returning false leaves the message unconsumed, so the Handler still runs its own
		// handleMessage afterwards.
		return false;
	}
}
