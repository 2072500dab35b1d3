/*
 * Shows total income and a monthly income list for the current analysis filter. LoadTask loads the
 * data off the main thread by querying investment stages and reward-bearing records that match the
 * filter. Its post-execute step gives both lists to MonthlyIncomeAdapter and shows the total that
 * the adapter computed. A reload happens whenever the view is created, the filter changes, or an
 * empty-string event arrives on EventBus. Each reload replaces the previous task and cancels it if
 * it is still running.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;
import com.peldator.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnalaysisMonthlyBarChartFragment extends BaseAnalysisFragment {

    private View rootView;
    private View emptyView;

    private TextView totalIncomeView;

    private LoadTask loadTask;

    private MonthlyIncomeAdapter adapter;

    public AnalaysisMonthlyBarChartFragment() {
        super();
    }

    public AnalaysisMonthlyBarChartFragment(AnalysisFilter filter) {
        super(filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, matching the unregister call below, so
        // events can arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated, so the header and adapter are
        // built once per fragment instance; data is still reloaded on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_analysis_barchart_list_layout, container, false);
            ExpandableListView listView = (ExpandableListView) rootView.findViewById(R.id.analysis_expand_listview);
            // The header holds the total-income title and value and sits above the expandable
            // month list.
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_analysis_barchart, null);
            listView.addHeaderView(headerView);

            adapter = new MonthlyIncomeAdapter(filter, listView);
            listView.setAdapter(adapter);
            emptyView = rootView.findViewById(R.id.anal_no_data);

            TextView titleView = (TextView) headerView.findViewById(R.id.total_princal_title);
            titleView.setText("总收益");

            totalIncomeView = (TextView) headerView.findViewById(R.id.total_princal);
            totalIncomeView.setTextColor(ContextCompat.getColor(getContext(), R.color.analy_income_color));
        }

        reloadData();

        return rootView;
    }

    private void updateViews(List<InVestPrjStage> stages, List<InVestPrjRecord> rewardRecords) {
        // The empty placeholder shows only when both lists are empty; reward records alone are
        // enough to hide it.
        if (stages.isEmpty() && rewardRecords.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

        adapter.setData(stages, rewardRecords);

        // adapter.totalAmount is read after setData, so the header reflects the adapter's state
        // for these lists.
        totalIncomeView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(adapter.totalAmount));

    }

    private void reloadData() {
        // cancel(true) may interrupt the worker thread, and a cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so its stale results never reach the views.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        loadTask = new LoadTask();
        // The task runs on the executor supplied by DybApplication instead of AsyncTask's default
        // one.
        loadTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    }

    @Override
    public void updateFilter(AnalysisFilter filter) {
        // Replaces the filter that LoadTask reads, then starts a fresh load.
        this.filter = filter;
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only an empty-string event triggers a reload; any other string posted on the bus is
        // ignored.
        if (event != null && event.equals("")) {
            reloadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitle() {
        return "筛选平台";
    }

    private class LoadTask extends AsyncTask<Void, Void, List<InVestPrjStage>> {
        /**
         * Starts as an empty list so showData always has a list to pass. It is set on the
         * background thread and read in onPostExecute on the main thread, which AsyncTask orders.
         */
        List<InVestPrjRecord> rewardRecords = new ArrayList<>();

        @Override
        protected List<InVestPrjStage> doInBackground(Void... params) {
            return loadStages(params);
        }

        @Override
        protected void onPostExecute(List<InVestPrjStage> stages) {
            showData(stages);
        }

        protected List<InVestPrjStage> loadStages(Void... params) {
            // Both queries read the fragment's filter field when they run, so a filter change in
            // mid-load would split them; reloadData cancels the running task in that case.
            List<InVestPrjStage> stages = InVestPrjStageOp.queryStageForFilter(filter);
            rewardRecords = InVestRecordOp.loadHasRewardRecordByFilter(filter);
            return stages;
        }

        protected void showData(List<InVestPrjStage> stages) {
            // A load can finish before onCreateView has built the adapter or after the fragment
            // has left its activity; in either case the results are dropped.
            if (adapter != null && getActivity() != null) {
                updateViews(stages, rewardRecords);
            }
        }
    }
}
