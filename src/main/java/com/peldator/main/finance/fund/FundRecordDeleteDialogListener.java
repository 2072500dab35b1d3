package com.peldator.main.finance.fund;

import com.peldator.dialog.RemindDialog;
import com.peldator.http.pojo.fund.FundRecordDetails;

/**
 * Carries the record chosen in the menu into the delete confirmation, so its right button 确定
 * (onCancel) deletes exactly that record. The left button 取消 (onConfirm) only dismisses the
 * shared confirmDialog.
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
        activity.deleteRecord(details);
    }
}
