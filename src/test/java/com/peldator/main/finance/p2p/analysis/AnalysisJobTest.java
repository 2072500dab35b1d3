package com.peldator.main.finance.p2p.analysis;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.main.finance.FinanceSession;
import com.peldator.main.finance.analysis.InvestmentAnalysisActivity;
import com.peldator.main.finance.p2p.P2PJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 14, from the start: the analysis of a book with its status filter, date range, chart and type
 * menu, and the records' filter with its platform picker.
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

    /** Taps and lets the app load what the tap asked for. */
    private static void tapAndLoad(AppLauncher app, String text) throws Exception {
        app.tap(text);
        AppLauncher.awaitBackground();
        app.settle();
    }

    @Test
    public void analysisChartsAndRecordFilters() throws Exception {
        jobs.add("稳盈贷", "3000", "12", "3", "先息后本", System.currentTimeMillis());
        jobs.add("聚财宝", "1000", "12", "1", "一次性还本付息", System.currentTimeMillis());
        AppLauncher app = jobs.session.app;
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        tapAndLoad(app, "投资分析");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("总收益", "100", "1月", "40")));

        // The status filter: no project has ended.
        app.tap("在投项目");
        tapAndLoad(app, "已完项目");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("总收益", "0", "暂无数据")));
        app.tap("已完项目");
        tapAndLoad(app, "全部项目");
        assertTrue(app.texts().contains("100"));

        // The date range: nothing is repaid this month.
        app.tap("全部");
        tapAndLoad(app, "本月");
        assertTrue(app.texts().toString(), app.texts().contains("暂无数据"));

        // The chart, and the type menu's platform shares.
        tapAndLoad(app, "饼图");
        app.tap("月度收益");
        tapAndLoad(app, "平台分布");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("3000", "75%", "1000", "25%")));

        // The records' filter with its platform picker.
        app.current().finish();
        app.settle();
        app.tap("投资记录");
        app.tap("筛选");
        tapAndLoad(app, "平台");
        app.tap("聚财宝");
        tapAndLoad(app, "确定");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("筛选结果", "聚财宝1号")));
        assertFalse(app.texts().contains("稳盈贷1号"));
    }

    /** Back from the pie chart shows the bar chart again, and a date range then reaches that chart. */
    @Test
    public void aDateRangeAfterBackReachesTheChartShown() throws Exception {
        jobs.add("稳盈贷", "3000", "12", "3", "先息后本", System.currentTimeMillis());
        AppLauncher app = jobs.session.app;
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        tapAndLoad(app, "投资分析");
        tapAndLoad(app, "饼图");
        app.back();
        assertTrue(app.texts().toString(), app.texts().contains("90"));
        app.tap("全部");
        tapAndLoad(app, "本月");
        assertTrue(app.texts().toString(), app.texts().contains("暂无数据"));
    }

    /** The older analysis screen's pages keep their type and title when the system re-creates it. */
    @Test
    public void analysisPagesKeepTheirTypeAndTitleWhenRecreated() throws Exception {
        InvestmentAnalysisActivity screen = jobs.start(InvestmentAnalysisActivity.class, null).recreate().get();
        FinanceSession.idle();
        List<String> texts = new ArrayList<>();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            texts.add(((TextView) page.getView().findViewById(R.id.no_content_tv)).getText().toString());
            texts.add(((TextView) page.getView().findViewById(R.id.invest_analysis_item_invest_count)).getText().toString());
        }
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("暂无投资记录", "投资笔数", "暂无已完成项目", "暂无平台分布")));
    }
}
