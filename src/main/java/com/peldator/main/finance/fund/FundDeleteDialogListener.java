package com.peldator.main.finance.fund;

import com.peldator.dialog.RemindDialog;

/**
 * Cancel dismisses the delete dialog if it was built. Confirm starts the server-side delete.
 */
class FundDeleteDialogListener implements RemindDialog.ActionListener
{
    private final FundInvestRecordViewModel viewModel;

    FundDeleteDialogListener(FundInvestRecordViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void onCancel()
    {
        if(viewModel.deleteDialog != null)
        {
            viewModel.deleteDialog.dismiss();
        }
    }

    @Override
    public void onConfirm()
    {
        viewModel.deleteRecord();
    }
}
