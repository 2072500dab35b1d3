/*
 * Closes the balance settings activity on any click of the view it is attached to.
 */
package com.peldator.main.finance.p2p.balance;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final BalanceSettingActivity activity;

    FinishClickListener(BalanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
