/*
 * Handles OK in the total income input dialog. The typed text goes to the activity, and the dialog
 * closes only when setTotalIncome returns true, so rejected input leaves the dialog open.
 */
package com.peldator.main.finance.current;

import android.view.View;

import com.peldator.dialog.InputTextDialog;

class InputConfirmClickListener implements View.OnClickListener {
    final CurrentProjectDetailActivity activity;
    final InputTextDialog dialog;

    InputConfirmClickListener(CurrentProjectDetailActivity activity, InputTextDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.setTotalIncome(this.dialog.getInputText())) {
            this.dialog.dismiss();
        }

    }
}
