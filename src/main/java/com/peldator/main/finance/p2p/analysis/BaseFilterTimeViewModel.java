/*
 * Holds a time-range filter's state for data binding. The state is a time type (all, this month,
 * this year or custom) mirrored as selectedIndex 0 to 3, start and end times in milliseconds where
 * -1 means no bound, a display label, and whether the filter panel is shown. Each setter stores
 * its value and notifies binding observers. The select methods set timeType first, then the
 * bounds, then rebuild the label and hide the panel, because updateLabel reads timeType and both
 * times. Date pickers let the user choose a custom range with each end bounded by the other, and
 * animateShow slides the bound panel in or out.
 */
package com.peldator.main.finance.p2p.analysis;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.peldator.util.DateUtils;
import com.peldator.util.DeviceUtils;
import com.peldator.util.StringUtil;

import hirondelle.date4j.DateTime;

import java.util.Calendar;
import java.util.TimeZone;

public class BaseFilterTimeViewModel extends BaseObservable {

    protected boolean showFilterTime;

    public String startTimeLabel = "开始时间";

    public String endTimeLabel = "结束时间";

    private Context context;

    /**
     * Captured once at construction, so this month and this year refer to the moment the model was
     * created.
     */
    protected DateTime now;
    protected long startTime;
    protected long endTime;
    private int selectedIndex;

    protected String timeType;

    protected String label;

    public BaseFilterTimeViewModel(Context context) {
        this.context = context;
        now = DateTime.forInstant(System.currentTimeMillis(), TimeZone.getDefault());
        // -1 marks an open bound; updateLabel omits negative times, and the pickers apply a limit
        // only for positive ones.
        startTime = -1;
        endTime = -1;
        selectedIndex = 0;
        timeType = "all_time";
        updateLabel();
    }

    public BaseFilterTimeViewModel(Context context, AnalysisFilter filter) {
        this.context = context;
        now = DateTime.forInstant(System.currentTimeMillis(), TimeZone.getDefault());
        startTime = filter.startTime;
        endTime = filter.endTime;
        timeType = filter.timeType;
        // An empty type falls back to all_time. A type matching none of the four names leaves
        // selectedIndex at 0, and updateLabel then keeps the earlier label, which is null on first
        // construction.
        if (StringUtil.isEmpty2(timeType))
            timeType = "all_time";
        if (timeType.equals("all_time")) {
            setSeclect(0);
        } else if (timeType.equals("month_time")) {
            setSeclect(1);
        } else if (timeType.equals("year_time")) {
            setSeclect(2);
        } else if (timeType.equals("custom_time")) {
            setSeclect(3);
        }
        updateLabel();
    }

    public void changeFilter(AnalysisFilter filter) {
        startTime = filter.startTime;
        endTime = filter.endTime;
        timeType = filter.timeType;
        // Same mapping as the filter constructor, applied to a live model so that bound views
        // update.
        if (StringUtil.isEmpty2(timeType))
            timeType = "all_time";
        if (timeType.equals("all_time")) {
            setSeclect(0);
        } else if (timeType.equals("month_time")) {
            setSeclect(1);
        } else if (timeType.equals("year_time")) {
            setSeclect(2);
        } else if (timeType.equals("custom_time")) {
            setSeclect(3);
        }
        updateLabel();
    }

    @Bindable
    public boolean getShowFilterTime() {
        return showFilterTime;
    }

    public void setShowFilterTime(boolean show) {
        this.showFilterTime = show;
        notifyPropertyChanged(193);
    }

    @Bindable
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSeclect(int index) {
        this.selectedIndex = index;
        notifyPropertyChanged(183);
    }

    @Bindable
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long date) {
        this.startTime = date;
        notifyPropertyChanged(217);
    }

    @Bindable
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long date) {
        this.endTime = date;
        notifyPropertyChanged(61);
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    public void updateLabel() {
        // The range text is "<start> - <end>" with a missing side dropped, so with only startTime
        // set it reads "<start> - ". all_time ignores the range, month and year add a suffix, and
        // custom shows the range alone.
        StringBuffer sb = new StringBuffer();
        if (startTime >= 0)
            sb.append(DateUtils.formatDottedDate(startTime));
        sb.append(" - ");
        if (endTime >= 0)
            sb.append(DateUtils.formatDottedDate(endTime));
        if ("all_time".equals(timeType)) {
            label = "全部";
        } else if ("month_time".equals(timeType)) {
            label = sb.toString() + "(本月)";
        } else if ("year_time".equals(timeType)) {
            label = sb.toString() + "(本年)";
        }
        if ("custom_time".equals(timeType)) {
            label = sb.toString();
        }
        notifyPropertyChanged(223);
    }

    public void selectAllTime() {
        timeType = "all_time";
        setSeclect(0);
        setStartTime(-1);
        setEndTime(-1);
        updateLabel();
        hideFilterTime();
    }

    public void selectThisMonth() {
        timeType = "month_time";
        setSeclect(1);
        // The bounds are date4j's start and end of now's month, converted in the default time
        // zone.
        setStartTime(now.getStartOfMonth().getMilliseconds(TimeZone.getDefault()));
        setEndTime(now.getEndOfMonth().getMilliseconds(TimeZone.getDefault()));
        updateLabel();
        hideFilterTime();
    }

    public void selectThisYear() {
        timeType = "year_time";
        setSeclect(2);
        setStartTime(new DateTime(now.getYear(), 1, 1, 0, 0, 0, 0).getMilliseconds(TimeZone.getDefault()));
        // The end is one millisecond before January 1 of the next year, which is the last
        // millisecond of this year.
        setEndTime(new DateTime(now.getYear() + 1, 1, 1, 0, 0, 0, 0).getMilliseconds(TimeZone.getDefault()) - 1);
        updateLabel();
        hideFilterTime();
    }

    public void showStartDatePicker() {
        Calendar c = Calendar.getInstance();
        Context ctx = context;
        if (DeviceUtils.shouldUseHoloDialogTheme()) {
            ctx = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        }
        // The picker opens on today's date, and its result goes to StartDateListener.
        DatePickerDialog dialog = new DatePickerDialog(ctx, new StartDateListener(this), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Testing > 0 skips the -1 unset value, so an open end leaves the start picker unbounded.
        if (endTime > 0)
            dialog.getDatePicker().setMaxDate(endTime);
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void showEndDatePicker() {
        Calendar c = Calendar.getInstance();
        Context ctx = context;
        if (DeviceUtils.shouldUseHoloDialogTheme()) {
            ctx = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        }
        DatePickerDialog dialog = new DatePickerDialog(ctx, new EndDateListener(this), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Likewise, the end picker cannot go below a set start time.
        if (startTime > 0)
            dialog.getDatePicker().setMinDate(startTime);
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void hideFilterTime() {
        setShowFilterTime(false);
    }

    @BindingAdapter(value = "show")
    public static void animateShow(View v, boolean show) {
        if (!show) {
            v.setVisibility(View.GONE);
            TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, -1);
            a.setDuration(300);
            v.startAnimation(a);
        } else {
            v.setVisibility(View.VISIBLE);
            TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0);
            a.setDuration(300);
            v.startAnimation(a);
        }
    }

}
