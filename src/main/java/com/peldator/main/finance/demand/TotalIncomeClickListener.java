/*
 * Opens the detail screen's dialog for entering total income when the total income view is tapped.
 */
package com.peldator.main.finance.demand;

import android.view.View;

class TotalIncomeClickListener implements View.OnClickListener {
    final DemandFinanceProjectDetailActivity activity;

    TotalIncomeClickListener(DemandFinanceProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTotalIncomeDialog();
    }
}
