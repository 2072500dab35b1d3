/*
 * Runs the standalone time-range screen on top of BaseFilterTimeViewModel, keeping its time panel
 * permanently shown. Dismissing the panel confirms: an unchanged selection simply finishes, while
 * a changed one is written into the filter passed in and returned as the activity result under
 * "AnalysisFilter".
 */
package com.peldator.main.finance.p2p.analysis;

import android.app.Activity;
import android.content.Intent;

public class FilterTimeActivityViewModel extends BaseFilterTimeViewModel {

    private AnalysisFilter filter;
    private Activity activity;

    public FilterTimeActivityViewModel(Activity activity,AnalysisFilter aFilter) {
        super(activity,aFilter);
        this.filter = aFilter;
        this.activity = activity;
        setShowFilterTime(true);
    }

    public void cancel() {
        activity.finish();
    }

    public void confirm() {
        // With mode and bounds unchanged, no setResult call is made, so the caller gets the
        // default RESULT_CANCELED and no filter.
        if (filter.timeType.equals(timeType) && filter.getStartTime() == startTime && filter.getEndTime() == endTime) {
            activity.finish();
        } else {
            // The passed-in filter object itself is updated before it is returned.
            filter.timeType = timeType;
            filter.setStartTime(startTime);
            filter.setEndTime(endTime);
            Intent intent = new Intent();
            intent.putExtra("AnalysisFilter", filter);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void setShowFilterTime(boolean showFilterTime) {
        // Ignores the argument, so nothing can close the panel on this screen.
        super.setShowFilterTime(true);
    }

    @Override
    public void hideFilterTime() {
        super.hideFilterTime();
        confirm();
    }
}
