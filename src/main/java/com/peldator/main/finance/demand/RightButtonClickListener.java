/*
 * Opens EditDemandInvestActivity on the detail screen's record with TYPE_MODIFY when the right
 * button is tapped.
 */
package com.peldator.main.finance.demand;

import android.view.View;

import com.peldator.main.finance.EditDemandInvestActivity;

class RightButtonClickListener implements View.OnClickListener {
    final DemandFinanceProjectDetailActivity activity;

    RightButtonClickListener(DemandFinanceProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditDemandInvestActivity.start(this.activity, this.activity.record, EditDemandInvestActivity.TYPE_MODIFY);
    }
}
