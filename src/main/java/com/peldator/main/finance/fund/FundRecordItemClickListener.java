/*
 * Turns a tap on a list row into the operation menu for that row's record, looked up in the
 * adapter by the position the list passes in.
 */
package com.peldator.main.finance.fund;

import android.view.View;
import android.widget.AdapterView;

class FundRecordItemClickListener implements AdapterView.OnItemClickListener
{
    private final FundOperationRecordActivity activity;

    FundRecordItemClickListener(FundOperationRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.showOperationMenu(activity.adapter.getRecord(position));
    }
}
