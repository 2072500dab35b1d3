/*
 * Reminder-dialog listener for AssetsDetailViewModel: onConfirm just dismisses the dialog, while
 * onCancel starts the server delete through deleteRecord.
 */
package com.peldator.main.finance.customize;

import com.peldator.dialog.RemindDialog;

class AssetsDetailDeleteListener implements RemindDialog.ActionListener {
    final AssetsDetailViewModel outer;

    AssetsDetailDeleteListener(AssetsDetailViewModel outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        if (outer.remindDialog != null) {
            outer.remindDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        outer.deleteRecord();
    }
}
