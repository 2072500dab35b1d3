/*
 * Confirmation listener for CustomAssetsDetailViewModel: onConfirm only dismisses the dialog,
 * while onCancel sends the server delete through requestDelete.
 */
package com.peldator.main.finance.customize;

import com.peldator.dialog.RemindDialog;

class DetailDeleteDialogListener implements RemindDialog.ActionListener {
    final CustomAssetsDetailViewModel outer;

    DetailDeleteDialogListener(CustomAssetsDetailViewModel outer) {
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
        outer.requestDelete();
    }
}
