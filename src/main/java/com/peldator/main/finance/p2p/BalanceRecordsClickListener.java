/*
 * Opens the balance records screen for the platform shown in the statistics activity. It passes
 * the platform name under "Platform" and the account book's UUID under "BookId".
 */
package com.peldator.main.finance.p2p;

import android.content.Intent;
import android.view.View;

import com.peldator.main.finance.p2p.balance.BalanceRecordsActivity;

class BalanceRecordsClickListener implements View.OnClickListener {
    final PlatformStatisticsActivity activity;

    BalanceRecordsClickListener(PlatformStatisticsActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, BalanceRecordsActivity.class);
        intent.putExtra("Platform", activity.platformName);
        intent.putExtra("BookId", activity.accountBook.getUuid());
        activity.startActivity(intent);
    }
}
