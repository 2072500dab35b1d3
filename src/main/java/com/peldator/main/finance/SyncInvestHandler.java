/*
 * Handler callback that asks the application to sync investment projects, passing false, for any
 * message. It returns false so the Handler's own handleMessage still runs.
 */
package com.peldator.main.finance;

import android.os.Handler;
import android.os.Message;

import com.peldator.main.DybApplication;

class SyncInvestHandler implements Handler.Callback {
    final FinanceFragment financeFragment;

    SyncInvestHandler(FinanceFragment financeFragment) {
        this.financeFragment = financeFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        DybApplication.getInstance().syncInvestPrjs(false);
        return false;
    }
}
