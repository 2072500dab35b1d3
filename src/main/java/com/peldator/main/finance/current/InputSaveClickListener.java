/*
 * Handles save in the transfer input dialog for either of two modes, chosen by isCustomMoney. The
 * typed text goes to applyTransfer, and the dialog stays open unless that call returns true.
 */
package com.peldator.main.finance.current;

import android.view.View;

import com.peldator.dialog.InputTextDialog;

class InputSaveClickListener implements View.OnClickListener {
    /**
     * The flag is fixed at construction, so each listener serves one mode.
     */
    final boolean isCustomMoney;
    final CurrentProjectDetailActivity activity;
    final InputTextDialog dialog;

    InputSaveClickListener(CurrentProjectDetailActivity activity, boolean isCustomMoney, InputTextDialog dialog) {
        this.activity = activity;
        this.isCustomMoney = isCustomMoney;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.applyTransfer(this.isCustomMoney, this.dialog.getInputText())) {
            this.dialog.dismiss();
        }

    }
}
