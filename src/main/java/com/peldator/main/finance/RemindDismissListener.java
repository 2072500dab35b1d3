/*
 * Action listener for the summary model's reminder dialog. Confirm dismisses the dialog the owner
 * currently holds, if there is one; cancel does nothing.
 */
package com.peldator.main.finance;

import com.peldator.dialog.RemindDialog;

class RemindDismissListener implements RemindDialog.ActionListener {

    final CollectAssetsViewModel owner;

    RemindDismissListener(CollectAssetsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        if(owner.remindDialog != null) {
            owner.remindDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {

    }
}
