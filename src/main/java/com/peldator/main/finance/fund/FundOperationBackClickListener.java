/*
 * Click handler that closes the operation-record activity by calling finish, with no confirmation
 * and no result set.
 */
package com.peldator.main.finance.fund;

import android.view.View;

class FundOperationBackClickListener implements View.OnClickListener
{
    private final FundOperationRecordActivity activity;

    FundOperationBackClickListener(FundOperationRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
