package com.peldator.main.finance.bank;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final BankListActivity activity;

    ReloadClickListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Retry hook: reloads the bank list, passing null as the argument.
        activity.loadBankList(null);
    }
}
