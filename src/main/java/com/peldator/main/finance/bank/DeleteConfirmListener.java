/*
 * Receives the answer of the delete dialog built by showDeleteDialog: onConfirm only dismisses
 * that dialog if it exists, while onCancel calls deleteRecord on the view model.
 */
package com.peldator.main.finance.bank;

import com.peldator.dialog.RemindDialog;

class DeleteConfirmListener implements RemindDialog.ActionListener {

    final BankProjectDetailViewModel viewModel;

    DeleteConfirmListener(BankProjectDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onConfirm() {
        if (viewModel.confirmDialog != null) {
            viewModel.confirmDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
        viewModel.deleteRecord();
    }
}
