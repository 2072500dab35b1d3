/*
 * Observable model for one investment row. The adapter sets a record, which notifies the binding
 * to redraw. A click opens the detail activity with that record passed as an extra.
 */
package com.peldator.main.finance.current;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;

import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.views.PlatformLogoView;

public class CurrentInvestItemViewModel extends BaseObservable {

    private CurrentInvestRecord record;
    private Activity activity;

    public CurrentInvestItemViewModel(Activity activity) {
        this.activity = activity;
    }

    @Bindable
    public CurrentInvestRecord getRecord() {
        return record;
    }

    public void setRecord(CurrentInvestRecord record) {
        this.record = record;
        // generated binding id of the record property
        notifyPropertyChanged(169);
    }

    /**
     * Layouts that set both the platforName and url attributes reach this adapter, which passes
     * the pair to the logo view to load.
     */
    @BindingAdapter({
            "platforName", "url"
    })
    public static void bindPlatformLogo(PlatformLogoView iv, String platforName, String url) {
        iv.loadLogo(platforName, url);
    }

    /**
     * Sends whichever record was set last, so it depends on setRecord having run for this row.
     */
    public void onClick() {
        Intent intent = new Intent(activity, CurrentProjectDetailActivity.class);
        intent.putExtra("CurrentInvestRecord", record);
        activity.startActivity(intent);
    }
}
