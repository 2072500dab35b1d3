/*
 * Connects the swipe-to-refresh gesture to the bank list screen, which then requests a fresh bank
 * list from the server.
 */
package com.peldator.main.finance.bank;

import android.support.v4.widget.SwipeRefreshLayout;

class BankRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final BankListActivity activity;

    BankRefreshListener(BankListActivity activity){
        this.activity = activity;
    }


    @Override
    public void onRefresh() {
        this.activity.requestBankList();
    }

}
