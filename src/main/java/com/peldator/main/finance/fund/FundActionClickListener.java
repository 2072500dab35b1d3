/*
 * Click handler that passes every tap straight to the operation-record activity's confirmEndFix,
 * adding no logic of its own.
 */
package com.peldator.main.finance.fund;

import android.view.View;

class FundActionClickListener implements View.OnClickListener
{
    private final FundOperationRecordActivity activity;

    FundActionClickListener(FundOperationRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.confirmEndFix();
    }
}
