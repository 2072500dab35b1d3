package com.peldator.main.finance.bank;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final BankListActivity activity;

    ReloadClickListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title's custom button opens the custom-bank dialog with no preset name.
        activity.showCustomDialog(null);
    }
}
