package com.peldator.main.finance.fund;

import com.peldator.dialog.RemindDialog;
import com.peldator.http.pojo.fund.FundRecordDetails;

/**
 * Carries the record chosen in the menu into the delete confirmation, so confirm deletes exactly
 * that record. Cancel only dismisses the shared confirmDialog.
 */
class FundRecordDeleteDialogListener implements RemindDialog.ActionListener
{
    private final FundOperationRecordActivity activity;

    private final FundRecordDetails details;

    FundRecordDeleteDialogListener(FundOperationRecordActivity activity, FundRecordDetails details)
    {
        this.activity = activity;
        this.details = details;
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
        activity.deleteRecord(details);
    }
}
