package com.peldator.main.finance.fund;

import com.peldator.dialog.RemindDialog;

/**
 * The dialog's left button 取消 calls onConfirm, which dismisses the delete dialog if it was built;
 * its right button 确定删除 calls onCancel, which starts the server-side delete.
 */
class FundDeleteDialogListener implements RemindDialog.ActionListener
{
    private final FundInvestRecordViewModel viewModel;

    FundDeleteDialogListener(FundInvestRecordViewModel viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void onConfirm()
    {
        if(viewModel.deleteDialog != null)
        {
            viewModel.deleteDialog.dismiss();
        }
    }

    @Override
    public void onCancel()
    {
        viewModel.deleteRecord();
    }
}
