/*
 * Bindable wrapper around one InVestFundRecord, used for a list row.
 */
package com.peldator.main.finance.fund;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.database.entity.InVestFundRecord;

public class FundInvestRecordItemViewModel extends BaseObservable
{
    private InVestFundRecord record;


    @Bindable
    public InVestFundRecord getRecord()
    {
        return record;
    }

    public void setRecord(InVestFundRecord record)
    {
        this.record = record;
        notifyPropertyChanged(169);
    }

    /**
     * Sets the field directly without notifying, because no observer can be registered before the
     * object exists.
     */
    public FundInvestRecordItemViewModel(InVestFundRecord record)
    {
        this.record = record;
    }

}
