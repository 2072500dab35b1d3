/*
 * Lists investment records of one account book made today, this week or this month, chosen by the
 * type extra, with a count, principal, revenue and grand total in the bottom summary. onCreate
 * sets the title, tracks the view, builds the adapter and calls loadRecords. loadRecords computes
 * a local time window, queries InVestRecordOp on the calling thread, and pushes the list and sums
 * into the adapter and summary. A null or empty String event from EventBus repeats loadRecords.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.binding.ActivityInvestRecordListBinding;
import com.peldator.binding.InvestRecordItemBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.util.ZhugeTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import calendar.date.CalendarDate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvestRecordListActivity extends BaseActivity {

    private ActivityInvestRecordListBinding binding;
    private InvestRecordListAdapter adapter;
    private AccountBook accountBook;
    private TotalSummaryViewModel summaryViewModel;
    private String recordType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invest_record_list);

        accountBook = (AccountBook) getIntent().getSerializableExtra("AccountBook");
        recordType = getIntent().getStringExtra("type");
        InvestRecordListViewModel viewModel = new InvestRecordListViewModel(this);
        binding.setViewModel(viewModel);
        viewModel.setLetfIcon(R.drawable.icon_back);
        summaryViewModel = new TotalSummaryViewModel();
        summaryViewModel.setCountTitle("笔数");
        summaryViewModel.setTotalLeftTitle("本金");
        summaryViewModel.setTotalMiddleTitle("收益");
        summaryViewModel.setTotalRightTitle("总额");
        binding.setButtomViewModel(summaryViewModel);
        // Each known type sets its own title and tracking event. Any other type gets the generic
        // title and no tracking, and loadRecords then loads nothing for it.
        if ("type_today_invest".equals(recordType)) {
            viewModel.setTitle("今日投资");
            ZhugeTracker.track("p2p账本-今日投资");
        } else if ("type_cur_week_invest".equals(recordType)) {
            viewModel.setTitle("本周投资");
            ZhugeTracker.track("p2p账本-本周投资");
        } else if ("type_cur_month_invest".equals(recordType)) {
            viewModel.setTitle("本月投资");
            ZhugeTracker.track("p2p账本-本月投资");
        } else {
            viewModel.setTitle("投资记录");
        }

        adapter = new InvestRecordListAdapter(this);
        binding.recordList.setAdapter(adapter);
        loadRecords();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event == null || event.isEmpty()) {
            loadRecords();
        }
    }

    private void loadRecords() {
        // The current time is read in the default time zone, and formatTime below is local
        // midnight of today, the base of every window.
        CalendarDate cal = CalendarDate.fromMillis(System.currentTimeMillis(), TimeZone.getDefault());

        List<InVestPrjRecord> list = null;
        long formatTime = cal.startOfDay().toMillis(TimeZone.getDefault());
        if ("type_today_invest".equals(recordType)) {
            // The today window is midnight plus 86,400,000 ms (24*60*60*1000), a product that
            // still fits in int before it is added to the long.
            list = InVestRecordOp.loadRecordBetweenTime(accountBook.getUuid(), formatTime,
                    formatTime + 24 * 60 * 60 * 1000);
        } else if ("type_cur_week_invest".equals(recordType)) {
            // days elapsed since Monday
            long v = (cal.weekDay() + 7 - 2) % 7;
            // Example: a weekDay of 4 gives v = (4 + 5) % 7 = 2, so the week starts two days
            // before today's midnight. A weekDay of 2 gives v = 0, and a weekDay of 1 gives v = 6.
            long startTime = formatTime - v * 24 * 60 * 60 * 1000;
            // Seven days is 604,800,000 ms, still below the int limit, so no long literal is
            // needed here.
            long endTime = startTime + 7 * 24 * 60 * 60 * 1000;

            list = InVestRecordOp.loadRecordBetweenTime(accountBook.getUuid(), startTime, endTime);
        } else if ("type_cur_month_invest".equals(recordType)) {
            // Month bounds come from CalendarDate's own start and end of month, not from a day
            // count.
            long startTime = cal.startOfMonth().toMillis(TimeZone.getDefault());
            long endtime = cal.endOfMonth().toMillis(TimeZone.getDefault());
            list = InVestRecordOp.loadRecordBetweenTime(accountBook.getUuid(), startTime, endtime);
        }

        // The list is null only for an unrecognised type, in which case the adapter and the
        // summary keep whatever they held before.
        if (list != null) {
            summaryViewModel.setCount(list.size());
            adapter.init(list);
            double allPrincipal = 0.0;
            double allInterest = 0.0;
            // Principal and expected revenue are summed separately and the right total is their
            // sum. For example, records of 1000 + 50 and 2000 + 80 give 3000, 130 and 3130.
            for (InVestPrjRecord entity : list
                    ) {
                allPrincipal += entity.getPrincipal();
                allInterest += entity.getExpectedrevenue();
            }

            summaryViewModel.setTotalLeftData(allPrincipal);
            summaryViewModel.setTotalMiddleData(allInterest);
            summaryViewModel.setTotalRightData(allPrincipal + allInterest);
        }

    }

    /**
     * Holds its own copy of the records and binds each row through an InvestRecordItemViewModel.
     */
    private static class InvestRecordListAdapter extends BaseAdapter {

        private List<InVestPrjRecord> records = new ArrayList<>();
        private LayoutInflater inflater;
        private Activity activity;

        public InvestRecordListAdapter(Activity act) {
            this.inflater = LayoutInflater.from(act);
            this.activity = act;
        }

        /**
         * The records are copied into the adapter's own list, so later changes to the caller's
         * list do not alter the rows until init is called again. notifyDataSetChanged then redraws
         * them.
         */
        public void init(List<InVestPrjRecord> r) {
            records.clear();
            records.addAll(r);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return getRecord(position);
        }

        public InVestPrjRecord getRecord(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InvestRecordItemViewModel viewModel = null;
            // A new row gets its own binding and item view model, and the view model is stored as
            // the view's tag. A recycled row reuses the tagged view model and only has its record
            // replaced.
            if (convertView == null) {
                InvestRecordItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.invest_record_item,
                        parent, false);
                viewModel = new InvestRecordItemViewModel(activity);
                binding.setViewModel(viewModel);
                convertView = binding.getRoot();
                convertView.setTag(viewModel);
            } else {
                viewModel = (InvestRecordItemViewModel) convertView.getTag();
            }
            InVestPrjRecord record = getRecord(position);
            viewModel.setRecord(record);
            return convertView;
        }
    }

}
