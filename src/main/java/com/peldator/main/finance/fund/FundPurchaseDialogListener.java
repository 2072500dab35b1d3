package com.peldator.main.finance.fund;

import com.peldator.dialog.RemindDialog;

/**
 * Confirmation for ending the fix. Confirm calls endFixRecord, and cancel dismisses the shared
 * confirmDialog.
 */
class FundPurchaseDialogListener implements RemindDialog.ActionListener
{
    private final FundOperationRecordActivity activity;

    FundPurchaseDialogListener(FundOperationRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel()
    {
        if(activity.confirmDialog != null)
        {
            activity.confirmDialog.dismiss();
        }
    }

    @Override
    public void onConfirm()
    {
        activity.endFixRecord();
    }
}
