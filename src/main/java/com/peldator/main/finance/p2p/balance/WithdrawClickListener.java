/*
 * Forwards each click on its view to the balance settings activity's onStatusClick method, passing
 * nothing from the view.
 */
package com.peldator.main.finance.p2p.balance;

import android.view.View;

class WithdrawClickListener implements View.OnClickListener {

    final BalanceSettingActivity activity;

    WithdrawClickListener(BalanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onStatusClick();
    }
}
