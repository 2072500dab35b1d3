/*
 * Opens the transfer dialog for moving money in, by calling showTransferDialog with true.
 */
package com.peldator.main.finance.demand;

import android.view.View;

class TurnInClickListener implements View.OnClickListener {
    final DemandFinanceProjectDetailActivity activity;

    TurnInClickListener(DemandFinanceProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTransferDialog(true);
    }
}
