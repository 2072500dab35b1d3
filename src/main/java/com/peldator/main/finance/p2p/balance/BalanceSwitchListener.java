/*
 * Holds the balance settings activity for a checked-change listener whose handler body is empty,
 * so a change does nothing here.
 */
package com.peldator.main.finance.p2p.balance;

import android.widget.CompoundButton;

class BalanceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final BalanceSettingActivity activity;

    BalanceSwitchListener(BalanceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
