/*
 * Runs when the delayed message from finishAndNotify arrives. It reads the account book by the
 * view model's bookUuid at that moment and posts it as event 1008; returning false lets the
 * Handler process the message as well.
 */
package com.peldator.main.finance.bank;

import android.os.Handler;
import android.os.Message;

import com.peldator.database.op.AccountBookOp;
import com.peldator.http.pojo.AccountBookMessage;

import org.greenrobot.eventbus.EventBus;

class BankInvestRefreshHandler implements Handler.Callback {

    final BankInvestEditViewModel viewModel;

    BankInvestRefreshHandler(BankInvestEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean handleMessage(Message msg) {
        EventBus.getDefault().post(
                new AccountBookMessage(1008, AccountBookOp.queryAccountBookById(viewModel.bookUuid)));
        return false;
    }
}
