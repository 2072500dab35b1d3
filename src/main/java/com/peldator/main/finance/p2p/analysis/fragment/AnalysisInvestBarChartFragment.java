/*
 * Lists investment records matching an analysis filter in an expandable list, with a header
 * showing the total principal. InvestRecordLoadTask queries records on a background executor. On
 * the main thread it toggles the no-data view and hands the records to the adapter, whose computed
 * totalPrincipal fills the header. Loads run on every onCreateView, on filter updates (which store
 * the new filter first) and on matching EventBus String events; registration spans onCreate to
 * onDestroy.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;
import com.peldator.util.NumberFormatUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnalysisInvestBarChartFragment extends BaseAnalysisFragment {

    private View rootView;

    private InvestBarChartAdapter adapter;

    private View noDataView;

    private TextView totalPrincipalText;

    private InvestRecordLoadTask loadTask;

    public AnalysisInvestBarChartFragment() {
    }

    public AnalysisInvestBarChartFragment(AnalysisFilter filter) {
        super(filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is built once and reused, but loadData runs on every onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_analysis_barchart_list_layout, container, false);
            ExpandableListView expandableListView = (ExpandableListView) rootView.findViewById(R.id.analysis_expand_listview);

            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_analysis_barchart, null);
            expandableListView.addHeaderView(headerView);

            // The adapter gets the filter type and account book as they are at creation; later
            // filter changes do not rebuild it.
            adapter = new InvestBarChartAdapter(expandableListView, filter.type, AccountBookOp.queryAccountBookById(filter.bookId));
            expandableListView.setAdapter(adapter);

            noDataView = rootView.findViewById(R.id.anal_no_data);
            totalPrincipalText = (TextView) headerView.findViewById(R.id.total_princal);
        }
        loadData();
        return rootView;
    }

    /**
     * initListViewData must run before totalPrincipal is read, so the header shows the total for
     * these records.
     */
    private void updateList(List<InVestPrjRecord> investPrjRecords) {
        adapter.initListViewData(investPrjRecords);
        totalPrincipalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(adapter.totalPrincipal));
    }

    private void loadData() {
        // Cancelling with true stops a stale task from delivering its records after a newer load
        // starts.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING)
            loadTask.cancel(true);
        loadTask = new InvestRecordLoadTask();
        loadTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    }

    @Override
    public void updateFilter(AnalysisFilter newFilter) {
        // Stored before loading because the task reads the filter field when it runs.
        this.filter = newFilter;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        if (s != null && s.equals("")) {
            loadData();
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

    private class InvestRecordLoadTask extends AsyncTask<Void, Void, List<InVestPrjRecord>> {

        @Override
        protected List<InVestPrjRecord> doInBackground(Void... params) {
            return loadRecords(params);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(List<InVestPrjRecord> investPrjRecords) {
            applyRecords(investPrjRecords);
        }

        protected List<InVestPrjRecord> loadRecords(Void... params) {
            return InVestRecordOp.queryInvestMentForFilter(filter);
        }

        protected void applyRecords(List<InVestPrjRecord> investPrjRecords) {
            // Skips results for a detached fragment or one whose views were never created.
            if (getActivity() == null || adapter == null)
                return;
            if (investPrjRecords.isEmpty())
                noDataView.setVisibility(View.VISIBLE);
            else
                noDataView.setVisibility(View.GONE);
            updateList(investPrjRecords);
        }
    }
}
