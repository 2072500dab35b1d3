/*
 * Sends a tap on the detail screen's left button to onBackPressed, so it behaves like the system
 * back key.
 */
package com.peldator.main.finance.demand;

import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {
    final DemandFinanceProjectDetailActivity activity;

    LeftButtonClickListener(DemandFinanceProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
