/*
 * A scroll listener on the record list that hands both scroll events straight to the base
 * implementation.
 */
package com.peldator.main.finance.p2p.balance;

import android.support.v7.widget.RecyclerView;

class BalanceRecordsScrollListener extends RecyclerView.OnScrollListener {

    final BalanceRecordsActivity activity;

    BalanceRecordsScrollListener(BalanceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
