package com.peldator.main.finance.p2p.analysis;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.peldator.R;
import com.peldator.binding.ActivityFilterBinding;
import com.peldator.binding.ActivityFilterDatePickerBinding;
import com.peldator.binding.InvestAnalysisBinding;
import com.peldator.binding.InvestRecordBinding;
import com.peldator.main.finance.p2p.InvestRecordActivity;
import com.peldator.main.finance.p2p.InvestRecordViewModel;
import com.peldator.main.finance.p2p.P2PJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: the analysis charts of a book with its status filter, and the record filter with its
 * platform picker and date range.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisJobTest {
    final P2PJobsTest jobs = new P2PJobsTest();

    @Before
    public void setUp() throws Exception {
        jobs.setUp();
    }

    @After
    public void tearDown() throws Exception {
        jobs.tearDown();
    }

    @Test
    public void analysisChartsAndRecordFilters() throws Exception {
        jobs.add("稳盈贷", "3000", "12", "3", "先息后本", System.currentTimeMillis());
        jobs.add("聚财宝", "1000", "12", "1", "一次性还本付息", System.currentTimeMillis());
        final InvestAnalysisActivity analysis = jobs.open(InvestAnalysisActivity.class,
                new Intent(P2PJobsTest.app(), InvestAnalysisActivity.class).putExtra("AccountBook", jobs.book));
        final TextView income = (TextView) analysis.findViewById(R.id.total_princal);
        P2PJobsTest.await(() -> income.getText().length() > 0);
        assertEquals("100", income.getText().toString());
        DataBindingUtil.<InvestAnalysisBinding>getBinding(P2PJobsTest.content(analysis)).getModel().toggleChart();
        P2PJobsTest.await(() -> analysis.findViewById(R.id.investment_bar_chart) != null
                && ((BarChart) analysis.findViewById(R.id.investment_bar_chart)).getData() != null);
        assertEquals(7, ((BarChart) analysis.findViewById(R.id.investment_bar_chart)).getData().getXValCount());
        AnalysisViewModel model = DataBindingUtil.<InvestAnalysisBinding>getBinding(P2PJobsTest.content(analysis)).getModel();
        model.onClickTitle(P2PJobsTest.content(analysis));
        java.util.ArrayList<android.view.View> monthly = new java.util.ArrayList<>();
        shadowOf(P2PJobsTest.app()).getLatestPopupWindow().getContentView()
                .findViewsWithText(monthly, "月度收益", android.view.View.FIND_VIEWS_WITH_TEXT);
        monthly.get(0).performClick();
        assertEquals("月度收益", model.getTitle());

        // The status filter is tapped where it shows 在投项目; with 已完项目 picked, the months go
        // and the page says that there is no data.
        View status = shown(analysis.getWindow().getDecorView(), "在投项目");
        while (!status.isClickable()) {
            status = (View) status.getParent();
        }
        status.performClick();
        ListView statuses = (ListView) shadowOf(P2PJobsTest.app()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_listview);
        statuses.performItemClick(null, 1, 0);
        P2PJobsTest.await(() -> shown(analysis.getWindow().getDecorView(), "暂无数据") != null);
        assertNull(((BarChart) analysis.findViewById(R.id.investment_bar_chart)).getData());

        ActivityController<InvestRecordActivity> recordsScreen = jobs.start(InvestRecordActivity.class,
                new Intent(P2PJobsTest.app(), InvestRecordActivity.class).putExtra("AccountBook", jobs.book).putExtra("HideCaldroid", true));
        final InvestRecordBinding recordsBinding = DataBindingUtil.getBinding(P2PJobsTest.content(recordsScreen.get()));
        InvestRecordViewModel records = recordsBinding.getVm();
        records.reset();
        Intent openFilter = shadowOf(recordsScreen.get()).getNextStartedActivity();
        FilterActivity filterScreen = jobs.open(FilterActivity.class, openFilter);
        AnalysisFilterViewModel filter = DataBindingUtil.<ActivityFilterBinding>getBinding(P2PJobsTest.content(filterScreen)).getModel();

        filter.openPlatformPicker();
        Intent openPicker = shadowOf(filterScreen).getNextStartedActivity();
        PickerPlatformActivity picker = jobs.open(PickerPlatformActivity.class, openPicker);
        final ListView names = (ListView) picker.findViewById(R.id.picker_plat_list);
        P2PJobsTest.await(() -> names.getAdapter().getCount() == 3);
        names.performItemClick(null, 1, 0);
        shadowOf(filterScreen).receiveResult(openPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        filter.openTimePicker();
        Intent openTime = shadowOf(filterScreen).getNextStartedActivity();
        FilterDatePickerActivity time = jobs.open(FilterDatePickerActivity.class, openTime);
        DataBindingUtil.<ActivityFilterDatePickerBinding>getBinding(P2PJobsTest.content(time)).getViewModel().selectThisMonth();
        shadowOf(filterScreen).receiveResult(openTime, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(monthStart.get(Calendar.YEAR), monthStart.get(Calendar.MONTH), 1, 0, 0, 0);
        monthStart.set(Calendar.MILLISECOND, 0);
        assertEquals(monthStart.getTimeInMillis(), filter.getFilter().getStartTime());
        FilterDatePickerActivity again = jobs.open(FilterDatePickerActivity.class,
                new Intent(P2PJobsTest.app(), FilterDatePickerActivity.class).putExtra("AnalysisFilter", filter.getFilter()));
        assertEquals(1, DataBindingUtil.<ActivityFilterDatePickerBinding>getBinding(P2PJobsTest.content(again)).getViewModel().getSelectedIndex());

        filter.save();
        shadowOf(recordsScreen.get()).receiveResult(openFilter, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
        assertEquals("筛选结果", records.getTitle());
        P2PJobsTest.await(() -> recordsBinding.recordList.getAdapter().getCount() == 2);
    }

    /** The shown view with this text, or null. */
    static View shown(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
