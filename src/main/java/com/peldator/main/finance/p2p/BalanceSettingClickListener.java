/*
 * Opens the balance setting screen with the platform name under "PlatformName" and request code
 * 100, so the statistics activity gets the outcome in its result callback under that code.
 */
package com.peldator.main.finance.p2p;

import android.content.Intent;
import android.view.View;

import com.peldator.main.finance.p2p.balance.BalanceSettingActivity;

class BalanceSettingClickListener implements View.OnClickListener {
    final PlatformStatisticsActivity activity;

    BalanceSettingClickListener(PlatformStatisticsActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent_settiing = new Intent(activity.activity, BalanceSettingActivity.class);
        intent_settiing.putExtra("PlatformName", activity.platformName);
        activity.startActivityForResult(intent_settiing, 100);
    }
}
