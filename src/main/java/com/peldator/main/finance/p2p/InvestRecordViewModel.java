/*
 * Drives the investment record screen. It loads records for an account book on a background
 * executor and pushes them into an adapter, an empty-state message and a totals view model. The
 * query depends on state the task reads from this object: a filter result, all records of the
 * book, or records in the selected day or month while the calendar is shown. Title-bar taps toggle
 * the calendar or finish the activity, reset launches FilterActivity, and setFilter applies a
 * filter and reloads. Results that arrive before an adapter is set are dropped.
 */
package com.peldator.main.finance.p2p;

import android.content.Intent;
import android.databinding.Bindable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.DybApplication;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;
import com.peldator.main.finance.p2p.analysis.FilterActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.views.calendar.CaldroidFragment;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

public class InvestRecordViewModel extends TitleBarViewModel {

    /**
     * Request code used when reset launches FilterActivity for a result.
     */
    public static final int FILTER_REQUEST_CODE = 200;

    // 日历状态的key
    private static final String STATUS_KEY = "invest_record";

    private FragmentActivity activity;

    // 账本对象
    private AccountBook accountBook;

    // 是否显示Calendar
    private boolean showCaldroid;

    // 日历
    private CaldroidFragment calendarFragment;

    private TotalSummaryViewModel totalsViewModel;

    private InvestRecordAdapter investRecordAdapter;

    private LoadRecordsTask loadTask;

    private boolean noData;

    private String noDataContent;

    private AnalysisFilter filter;

    private boolean hasSearch;

    /**
     * Instant in epoch milliseconds that calendar queries are built around. CalendarListener
     * writes it, and queryRecords reads it on the background thread. It stays 0 until a date is
     * clicked or the month changes.
     */
    long selectedDate;

    /**
     * With the calendar hidden, records load right away. Otherwise the first load waits for a
     * later reloadRecords call, such as one from CalendarListener or a toggle.
     */
    public InvestRecordViewModel(FragmentActivity context, AccountBook book, boolean showCaldroid) {
        this.activity = context;
        this.accountBook = book;
        this.showCaldroid = showCaldroid;
        setLetfIcon(R.drawable.icon_back);
        if (!showCaldroid) {
            reloadRecords();
        }
        setTitle("投资记录");
    }

    public void setButtomViewModel(TotalSummaryViewModel totalsViewModel) {
        this.totalsViewModel = totalsViewModel;
    }

    public void setInvestRecordAdapter(InvestRecordAdapter investRecordAdapter) {
        this.investRecordAdapter = investRecordAdapter;
    }

    /**
     * Builds the calendar fragment on first use, so callers never need initCalendar first, then
     * refreshes its marks under STATUS_KEY.
     */
    public void refreshCalendarAdapter(boolean hasData) {
        if (calendarFragment == null) {
            initCalendar();
        }
        calendarFragment.refreshStatus(hasData, STATUS_KEY);
    }

    /**
     * Adds a CaldroidFragment into R.id.calendar_view at most once. It opens on the current month
     * with swiping and a six-week grid, and gets the book and status key as arguments.
     */
    private void initCalendar() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Create CaldroidFragment
        FragmentTransaction t = fragmentManager.beginTransaction();
        if (calendarFragment == null) {
            calendarFragment = new CaldroidFragment();
            calendarFragment.setCaldroidListener(new CalendarListener(this));

            t.add(R.id.calendar_view, calendarFragment);

            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so one is added: a month value of 2 becomes argument
            // 3.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putSerializable("AccountBook", accountBook);
            args.putString("statusKey", STATUS_KEY);
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", true);
            calendarFragment.setArguments(args);
            // Allowing state loss keeps the commit from throwing if the activity has already saved
            // its state.
            t.commitAllowingStateLoss();
        }
        t.show(calendarFragment);
    }

    /**
     * Keeps one load in flight. A running task is cancelled before a new one starts, so AsyncTask
     * skips its onPostExecute and stale results cannot overwrite newer ones.
     */
    public void reloadRecords() {
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        loadTask = new LoadRecordsTask();
        // Runs on the executor from DybApplication.getNetworkExecutor instead of AsyncTask's
        // default.
        loadTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    }

    @Bindable
    public boolean isShowCaldroid() {
        return showCaldroid;
    }

    /**
     * Each setter below stores its value and notifies data binding so bound views update.
     */
    public void setShowCaldroid(boolean showCaldroid) {
        this.showCaldroid = showCaldroid;
        notifyPropertyChanged(190);
    }

    @Bindable
    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
        notifyPropertyChanged(119);
    }

    @Bindable
    public String getNoDataContent() {
        return noDataContent;
    }

    public void setNoDataContent(String content) {
        this.noDataContent = content;
        notifyPropertyChanged(120);
    }

    @Bindable
    public boolean isHasSearch() {
        return hasSearch;
    }

    public void setHasSearch(boolean hasSearch) {
        this.hasSearch = hasSearch;
        notifyPropertyChanged(83);
    }

    /**
     * An active filter is passed to FilterActivity. Without one, only the book's UUID is sent.
     */
    @Override
    public void reset() {
        Intent intent = new Intent(activity, FilterActivity.class);
        if (filter != null) {
            intent.putExtra("AnalysisFilter", filter);
        } else {
            intent.putExtra("BookId", accountBook.getUuid());
        }
        activity.startActivityForResult(intent, FILTER_REQUEST_CODE);
    }

    /**
     * Clears activity after finishing it, so any later showRecords call returns early.
     */
    @Override
    public void onLeftClick() {
        if (activity != null) {
            activity.finish();
        }
        activity = null;
    }

    /**
     * Ignored while a filter is active. Otherwise it flips the view and builds or refreshes the
     * calendar when it becomes visible. It then reloads for the new mode and saves the choice in
     * AppSettings.
     */
    @Override
    public void onRightClick() {
        if (filter == null) {
            setShowCaldroid(!showCaldroid);
            if (showCaldroid) {
                refreshCalendarAdapter(true);
            }
            reloadRecords();
            AppSettings.saveSetting(activity, "finance_p2p_invest_record_show_caldroid", Boolean.valueOf(showCaldroid));
        }
    }

    // 日历是否按天刷新
    public boolean isCalendarMode() {
        // Week mode means queries cover one day. Month mode, or no calendar yet, returns false.
        return calendarFragment != null ? calendarFragment.isWeekMode() : false;
    }

    /**
     * A non-null filter hides the calendar so queryRecords takes the filter path. Null goes back
     * to the book's records. Either way the list reloads.
     */
    public void setFilter(AnalysisFilter filter) {
        this.filter = filter;
        if (filter == null) {
            setHasSearch(false);
            setTitle("投资记录");
        } else {
            setHasSearch(true);
            setShowCaldroid(false);
            setTitle("筛选结果");
        }
        reloadRecords();
    }

    private  void onRecordsLoaded(List<InVestPrjRecord> records) {

    }

    /**
     * Reads showCaldroid, filter, selectedDate and the calendar mode when it runs, not when it is
     * created.
     */
    private class LoadRecordsTask extends
    AsyncTask<Integer, Integer, List<InVestPrjRecord>> {
        @Override
        protected List<InVestPrjRecord> doInBackground(Integer... params) {
            return queryRecords(params);
        }

        @Override
        protected void onPostExecute(List<InVestPrjRecord> result) {
            showRecords(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Calendar hidden: uses the filter if one is set, else all records of the book. Calendar
         * shown: uses the local-time span of selectedDate's day in week mode, or of its month
         * otherwise.
         */
        protected List<InVestPrjRecord> queryRecords(Integer[] params) {
            List<InVestPrjRecord> list = null;
            if (!showCaldroid) {
                if (filter != null) {
                    list = InVestRecordOp.queryInvestMentForFilter(filter);
                } else {
                    list = InVestRecordOp.loadRecordByBookId(accountBook.getUuid());
                }
            } else {
                if (isCalendarMode()) {
                    DateTime calendar = DateTime.forInstant(selectedDate,
                            TimeZone.getDefault());
                    // For a selectedDate at 10:30 on some day, start is 00:00 of that day and end
                    // is its last millisecond.
                    long start = calendar.getStartOfDay().getMilliseconds(
                            TimeZone.getDefault());
                    long end = calendar.getEndOfDay().getMilliseconds(
                            TimeZone.getDefault());
                    list = InVestRecordOp.loadInVestPrjBetweenTime(
                            accountBook.getUuid(), start, end);
                } else {

                    DateTime calendar = DateTime.forInstant(selectedDate,
                            TimeZone.getDefault());
                    // Same idea for the month: from 00:00 on its first day to the end of its last
                    // day.
                    long start = calendar.getStartOfMonth().getMilliseconds(
                            TimeZone.getDefault());
                    long end = calendar.getEndOfMonth().getMilliseconds(
                            TimeZone.getDefault());
                    list = InVestRecordOp.loadInVestPrjBetweenTime(
                            accountBook.getUuid(), start, end);
                }
            }
            return list;
        }

        /**
         * Does nothing once the screen has been left (activity null) or before an adapter is
         * attached.
         */
        protected void showRecords(List<InVestPrjRecord> ps) {
            if (activity == null || investRecordAdapter == null) {
                return;
            }

            investRecordAdapter.setIsRefreshByDate(isCalendarMode());
            investRecordAdapter.notifyDataSetChange(ps);

            onRecordsLoaded(ps);

            if (ps.size() > 0) {
                setNoData(false);
            } else {
                // Empty-state text follows the view: list, single day (week mode) or month.
                int stringId = R.string.calendar_no_project;
                if (!showCaldroid) {
                    stringId = R.string.calendar_liebiao_no_project;
                } else if (isCalendarMode()){
                    stringId = R.string.calendar_no_project;
                } else {
                    stringId = R.string.calendar_month_no_project;
                }
                setNoDataContent(activity.getResources().getString(stringId));
                setNoData(true);
            }

            // Sums principal into the left total and expected revenue into the middle one; the
            // right total is both together. Records with principal 1000 and 500 and revenue 80 and
            // 20 give 1500, 100 and 1600.
            double startSum = 0;
            double endSum = 0;
            for (InVestPrjRecord prj : ps) {
                startSum += prj.getPrincipal();
                endSum += prj.getExpectedrevenue();
            }

            // The totals view model is optional; without it only the list and empty state update.
            if (totalsViewModel != null) {
                totalsViewModel.setTotalLeftData(startSum);
                totalsViewModel.setTotalMiddleData(endSum);
                totalsViewModel.setTotalRightData(startSum + endSum);
                totalsViewModel.setCount(ps.size());
            }
        }
    }
}
