/*
 * Passes the dialog's text to transfer, with transferIn telling money moved in from money moved
 * out. The dialog is dismissed only when transfer returns true, so a rejected amount keeps it
 * open.
 */
package com.peldator.main.finance.demand;

import android.view.View;

import com.peldator.dialog.InputTextDialog;

class TransferOkListener implements View.OnClickListener {
    final DemandFinanceProjectDetailActivity activity;
    final boolean transferIn;
    final InputTextDialog dialog;

    TransferOkListener(DemandFinanceProjectDetailActivity activity, boolean transferIn, InputTextDialog dialog) {
        this.activity = activity;
        this.transferIn = transferIn;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.transfer(this.transferIn, this.dialog.getInputText())) {
            this.dialog.dismiss();
        }
    }
}
