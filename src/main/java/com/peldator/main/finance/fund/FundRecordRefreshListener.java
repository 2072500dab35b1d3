/*
 * Pull-to-refresh handler that restarts the operation-record list at page 0, which makes
 * FundRecordDetailsCallback clear the adapter before filling it.
 */
package com.peldator.main.finance.fund;

import android.support.v4.widget.SwipeRefreshLayout;

class FundRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    private final FundOperationRecordActivity activity;

    FundRecordRefreshListener(FundOperationRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh()
    {
        activity.page = 0;
        activity.loadRecords(activity.page);
    }
}
