/*
 * Shows the investment records of one account book. It builds an InvestRecordViewModel and a
 * TotalSummaryViewModel for the bottom totals, then wires both, together with an
 * InvestRecordAdapter, into the data-bound layout. After setup it listens on the default EventBus,
 * where a null or empty String event refreshes the calendar and reloads the records. A successful
 * result for request code 200 passes an AnalysisFilter to the view model.
 */
package com.peldator.main.finance.p2p;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.binding.InvestRecordBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;
import com.peldator.main.my.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvestRecordActivity extends BaseFragmentActivity {

    private InvestRecordBinding binding;
    private InvestRecordViewModel recordViewModel;
    private AccountBook accountBook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invest_record);
        accountBook = (AccountBook) getIntent().getSerializableExtra("AccountBook");
        // The flag starts true only when the HideCaldroid extra is false or absent, and only then
        // does the stored setting (default true) decide it. A caller passing HideCaldroid=true
        // gets false without the setting being read.
        boolean hideCaldroid = !getIntent().getBooleanExtra("HideCaldroid", false);
        if (hideCaldroid) {
            hideCaldroid = (Boolean) AppSettings.loadSetting(this, "finance_p2p_invest_record_show_caldroid", true);
        }

        recordViewModel = new InvestRecordViewModel(this, accountBook, hideCaldroid);
        final TotalSummaryViewModel summaryViewModel = new TotalSummaryViewModel();
        summaryViewModel.setCountTitle("項目");
        summaryViewModel.setTotalLeftTitle("本金");
        summaryViewModel.setTotalMiddleTitle("收益");
        summaryViewModel.setTotalRightTitle("总额");
        // The same summary instance is given to the record view model and bound to the layout, so
        // totals the view model sets show up in the bottom bar.
        recordViewModel.setButtomViewModel(summaryViewModel);

        InvestRecordAdapter investRecordAdapter = new InvestRecordAdapter(this, binding.recordList);
        recordViewModel.setInvestRecordAdapter(investRecordAdapter);

        binding.setVm(recordViewModel);
        binding.setButtomViewModel(summaryViewModel);
        binding.recordList.setAdapter(investRecordAdapter);
        // The calendar adapter is refreshed here only when the view model reports the calendar as
        // shown.
        if (recordViewModel.isShowCaldroid()) {
            recordViewModel.refreshCalendarAdapter(true);
        }

        // Registration comes after the view model and adapter exist, so an early event cannot
        // reach a null recordViewModel. onDestroy unregisters so a destroyed activity gets no more
        // events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only a null or empty String is treated as a reload signal, and any other String event is
        // ignored. ThreadMode.MAIN delivers it on the UI thread, where touching the view model is
        // allowed.
        if (event == null || event.isEmpty()) {
            reloadRecords();
        }
    }

    private void reloadRecords() {
        if (recordViewModel != null) {
            recordViewModel.refreshCalendarAdapter(true);
            recordViewModel.reloadRecords();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 200:
                    // Under RESULT_OK the result Intent is read without a null check, so request
                    // 200 expects the returned Intent to carry an AnalysisFilter extra.
                    AnalysisFilter filter = (AnalysisFilter) data.getSerializableExtra("AnalysisFilter");
                    if (recordViewModel != null) {
                        recordViewModel.setFilter(filter);
                    }
                    break;
            }
        }
    }

}
