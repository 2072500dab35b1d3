/*
 * Opens the transfer dialog for moving money out, by calling showTransferDialog with false.
 */
package com.peldator.main.finance.demand;

import android.view.View;

class TurnOutClickListener implements View.OnClickListener {
    final DemandFinanceProjectDetailActivity activity;

    TurnOutClickListener(DemandFinanceProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTransferDialog(false);
    }
}
