/*
 * Backs the filter screen through data binding: it holds one AnalysisFilter, keeps a display label
 * for its time range, and opens the time picker, status menu and platform picker that edit it.
 * Pickers started with startActivityForResult report back to the host activity under
 * REQUEST_FILTER_TIME or REQUEST_PLATFORM, while the status menu writes to the filter directly
 * through StatusMenuListener. save hands the filter back to the caller only when some field
 * differs from the reset defaults.
 */
package com.peldator.main.finance.p2p.analysis;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.FragmentActivity;

import com.peldator.dialog.BaseMenuDialog;
import com.peldator.util.DateUtils;
import com.peldator.util.StringUtil;

import java.util.ArrayList;

public class AnalysisFilterViewModel extends BaseObservable {

    private FragmentActivity activity;
    AnalysisFilter filter;
    private String timeLabel;
    public static final int REQUEST_PLATFORM = 3001;
    public static final int REQUEST_FILTER_TIME = 3002;

    public AnalysisFilterViewModel(FragmentActivity activity, AnalysisFilter filter) {
        this.activity = activity;
        this.filter = filter;
        refreshTimeLabel();
    }

    /**
     * Used by the filter screen itself: it starts a fresh filter for the book with status widened
     * to STATUS_ALL, the same status reset restores.
     */
    public AnalysisFilterViewModel(FilterActivity activity, String bookId) {
        filter = new AnalysisFilter(bookId);
        filter.setStatus(AnalysisFilter.STATUS_ALL);
        this.activity = activity;
        refreshTimeLabel();
    }

    @Bindable
    public String getTimeLabel() {
        return timeLabel;
    }

    @Bindable
    public AnalysisFilter getFilter() {
        return filter;
    }

    /**
     * Replacing the filter also rebuilds the time label, so the label never describes an older
     * filter.
     */
    public void setFilter(AnalysisFilter filter) {
        this.filter = filter;
        refreshTimeLabel();
        notifyPropertyChanged(73);
    }

    /**
     * For a custom range the label is "start - end" with each side left blank when its bound is
     * negative; with only a start set it reads as the start date followed by " - ".
     */
    public void refreshTimeLabel(){
        if (AnalysisFilter.TIME_ALL.equals(filter.timeType)) {
            timeLabel = "全部";
        } else if (AnalysisFilter.TIME_MONTH.equals(filter.timeType)) {
            timeLabel = "本月";
        } else if (AnalysisFilter.TIME_YEAR.equals(filter.timeType)) {
            timeLabel = "本年";
        } else {
            StringBuffer buf = new StringBuffer();
            if(filter.getStartTime()>=0){
                buf.append(DateUtils.formatDottedDate(filter.getStartTime()));
            }
            buf.append(" - ");
            if(filter.getEndTime()>=0){
                buf.append(DateUtils.formatDottedDate(filter.getEndTime()));
            }
            timeLabel = buf.toString();
        }
        notifyPropertyChanged(223);
    }

    public void onTimeChanged(){}

    public void openTimePicker(){
        Intent intent = new Intent(activity, FilterDatePickerActivity.class);
        intent.putExtra("AnalysisFilter", filter);
        activity.startActivityForResult(intent, REQUEST_FILTER_TIME);
    }

    public void openStatusMenu(){
        // The label order here must match the positions StatusMenuListener switches on: 0 current,
        // 1 done, 2 all.
        ArrayList<String> labels = new ArrayList<>();
        labels.add(FilterLabels.statusLabel(AnalysisFilter.STATUS_CURRENT));
        labels.add(FilterLabels.statusLabel(AnalysisFilter.STATUS_DONE));
        labels.add(FilterLabels.statusLabel(AnalysisFilter.STATUS_ALL));
        BaseMenuDialog dialog = BaseMenuDialog.newInstance("选择状态",labels,new StatusMenuListener(this));
        // Committed with state loss allowed, so a tap arriving after the activity has saved its
        // state still shows the menu instead of throwing.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "BaseMenuDialog").commitAllowingStateLoss();
    }

    public void openPlatformPicker() {
        Intent intent = new Intent(activity, PickerPlatformActivity.class);
        intent.putExtra("BookId",filter.bookId);
        activity.startActivityForResult(intent, REQUEST_PLATFORM);
    }

    /**
     * Puts every field back to its default and then goes through setFilter so the time label and
     * bound views refresh.
     */
    public void reset() {
        filter.setStartTime(-1);
        filter.setEndTime(-1);
        filter.setStatus(AnalysisFilter.STATUS_ALL);
        filter.setRemark(null);
        filter.extraRemark = null;
        filter.timeType = AnalysisFilter.TIME_ALL;
        setFilter(filter);
    }

    public void save() {
        Intent intent = new Intent();
        // Any set bound, a status other than STATUS_ALL, or a non-empty remark counts as a change;
        // otherwise RESULT_OK comes back with no filter extra.
        if(filter.getStartTime() != -1 || filter.getEndTime() != -1
                || !AnalysisFilter.STATUS_ALL.equals(filter.getStatus())
                || !StringUtil.isEmpty2(filter.getRemark())
                || !StringUtil.isEmpty2(filter.extraRemark)){
            intent.putExtra("AnalysisFilter", filter);
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public void cancel() {
        activity.finish();
    }

}
