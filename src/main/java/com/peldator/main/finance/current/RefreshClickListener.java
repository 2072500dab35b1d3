/*
 * Asks the detail activity to show its total income input dialog.
 */
package com.peldator.main.finance.current;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CurrentProjectDetailActivity activity;

    RefreshClickListener(CurrentProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showTotalIncomeDialog();
    }
}
