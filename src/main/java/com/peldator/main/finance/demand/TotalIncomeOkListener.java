/*
 * Hands the dialog's text to updateTotalIncome and closes the dialog only when that returns true,
 * so rejected input leaves it open for correction.
 */
package com.peldator.main.finance.demand;

import android.view.View;

import com.peldator.dialog.InputTextDialog;

class TotalIncomeOkListener implements View.OnClickListener {
    final DemandFinanceProjectDetailActivity activity;
    final InputTextDialog dialog;

    TotalIncomeOkListener(DemandFinanceProjectDetailActivity activity, InputTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.updateTotalIncome(this.dialog.getInputText())) {
            this.dialog.dismiss();
        }
    }
}
