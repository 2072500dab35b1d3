/*
 * Routes a choice from the record menu. Position 0 asks to confirm deleting the item, position 1
 * opens its edit page, and any other position does nothing.
 */
package com.peldator.main.finance.fund;

import com.peldator.dialog.MenuChooseDialog;
import com.peldator.http.pojo.fund.FundRecordDetails;

class FundRecordOptionListener implements MenuChooseDialog.OnItemSelectedListener
{
    private final FundOperationRecordActivity activity;

    FundRecordOptionListener(FundOperationRecordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Object item)
    {
        if(position == 0)
        {
            // The cast needs the menu to carry FundRecordDetails items; any other item type throws
            // here.
            activity.confirmDeleteRecord((FundRecordDetails) item);
        }
        else if(position == 1)
        {
            activity.openEditPage((FundRecordDetails) item);
        }
    }
}
