/*
 * Item view model for one row of the custom asset list. setRecord exposes the record and chooses
 * which interest text to show. onClick opens the matching detail screen, with the record passed as
 * an extra.
 */
package com.peldator.main.finance.customize;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.util.NumberFormatUtil;

public class CustomAssetsItemViewModel extends BaseObservable {

    private CustomAssetsRecord record;
    private String interest;//实际或预期利息

    private Activity activity;

    public CustomAssetsItemViewModel(Activity activity) {
        this.activity = activity;
    }

    @Bindable
    public CustomAssetsRecord getRecord() {
        return record;
    }

    /**
     * Type 0 shows a dash placeholder instead of interest. For other types, a done record shows
     * its actual interest and a running one shows waitInterest, both formatted to two decimals
     * with trailing zeros trimmed.
     */
    public void setRecord(CustomAssetsRecord record) {
        this.record = record;
        notifyPropertyChanged(169);

        if (record.getType() == 0) {
            setInterest("     -");
        } else if (record.isDone) {
            setInterest(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getInterest()));
        } else {
            setInterest(NumberFormatUtil.formatTwoDecimalsTrimmed(record.waitInterest));
        }
    }

    @Bindable
    public String getInterest() {
        return interest;
    }

    @Bindable
    public void setInterest(String interest) {
        this.interest = interest;
        notifyPropertyChanged(107);
    }

    /**
     * Needs setRecord to have been called first; type 0 records open the no-interest detail screen
     * and all others the interest detail screen.
     */
    public void onClick() {
        if (record.getType() == 0) {
            Intent intent = new Intent(activity, NoInterestAssetsDetailActivity.class);
            intent.putExtra("CustomAssetsRecord", record);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, InterestAssetsDetailActivity.class);
            intent.putExtra("CustomAssetsRecord", record);
            activity.startActivity(intent);
        }
    }
}
