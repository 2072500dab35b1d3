package com.peldator.main.finance.fund;

import com.peldator.dialog.RemindDialog;

/**
 * Confirmation for ending the fix. The dialog's right button 确定 (onCancel) calls endFixRecord,
 * and its left button 取消 (onConfirm) dismisses the shared confirmDialog.
 */
class FundPurchaseDialogListener implements RemindDialog.ActionListener
{
    private final FundOperationRecordActivity activity;

    FundPurchaseDialogListener(FundOperationRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm()
    {
        if(activity.confirmDialog != null)
        {
            activity.confirmDialog.dismiss();
        }
    }

    @Override
    public void onCancel()
    {
        activity.endFixRecord();
    }
}
