/*
 * Click handler that closes the bank list screen by calling finish on the BankListActivity it was
 * given.
 */
package com.peldator.main.finance.bank;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BankListActivity activity;

    BackClickListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
