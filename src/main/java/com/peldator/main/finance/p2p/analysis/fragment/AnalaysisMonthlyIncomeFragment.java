/*
 * Shows monthly receivable principal, interest and rewards as a stacked bar chart plus a list. A
 * MonthlyIncomeLoadTask queries repayment stages and reward records for the current filter on a
 * background executor. On the main thread renderData buckets them by month offset from the
 * earliest date and fills empty months to build monthlyItems, then updates the summary view model
 * and list adapter. setBarChartData then draws monthlyItems, zooms and highlights a centre month.
 * Loads run on first view creation, on filter updates and on matching EventBus String events;
 * EventBus registration lasts from onCreate to onDestroy.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.binding.FragmentAnalysisMonthlyIncomeBinding;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.p2p.TotalSummaryViewModel;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;
import com.peldator.main.finance.p2p.analysis.PlatformRecord;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.WanValueFormatter;
import com.peldator.util.YAxisWanFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月度收益
 */
public class AnalaysisMonthlyIncomeFragment extends BaseAnalysisFragment {

    /**
     * Created once in onCreateView; while it is non-null, later onCreateView calls reuse the root
     * view and skip the initial load.
     */
    FragmentAnalysisMonthlyIncomeBinding binding;
    private TotalSummaryViewModel summaryViewModel;

    InvestTrendsAdapter adapter;

    BarChart barChart;

    TextView principalTitle, interestTitle, rewardsTitle;

    /**
     * When a flag is true, that part of each stacked bar is drawn as 0 and left out of the marker
     * text; initViews starts with principal hidden.
     */
    boolean principalHidden, interestHidden, rewardsHidden;

    // 马克标注
    TextView markerView;
    /**
     * Keyed by month offset from the base (earliest) month of the current data; rebuilt on every
     * non-empty render.
     */
    private HashMap<Integer, PlatformRecord> monthlyDataMap;
    /**
     * Continuous month list whose positions are the chart x indexes, so showMarker(index) and the
     * bars refer to the same month.
     */
    List<PlatformRecord> monthlyItems = new ArrayList<PlatformRecord>();
    private View noDataView, controlLayout;
    private boolean zoomed;
    /**
     * Kept so a new load can cancel one still running.
     */
    private MonthlyIncomeLoadTask loadTask;

    // 柱状图配色
    public int[] colors;

    public AnalaysisMonthlyIncomeFragment() {
    }

    public AnalaysisMonthlyIncomeFragment(AnalysisFilter filter) {
        super(filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guard so inflating, view-model setup and the first loadData happen only once per
        // fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_analysis_monthly_income, container, false);
            summaryViewModel = new TotalSummaryViewModel();
            binding.setButtomViewModel(summaryViewModel);
            summaryViewModel.setCountTitle("笔数");
            summaryViewModel.setTotalLeftTitle("本金");
            summaryViewModel.setTotalMiddleTitle("");
            summaryViewModel.setTotalRightTitle("收益");
            View v = binding.getRoot();
            initViews(v);
            noDataView = v.findViewById(R.id.anal_no_data);
            controlLayout = v.findViewById(R.id.invest_analysis_control_layout);
            loadData();
        }
        return binding.getRoot();
    }

    private void initViews(View view) {
        barChart = (BarChart) view.findViewById(R.id.investment_bar_chart);
        initChart();
        markerView = (TextView) view.findViewById(R.id.invest_title_marker);

        principalTitle = (TextView) view.findViewById(R.id.invest_analysis_title_principal);
        interestTitle = (TextView) view.findViewById(R.id.invest_analysis_title_interest);
        rewardsTitle = (TextView) view.findViewById(R.id.invest_analysis_title_rewards);
        interestTitle.setOnClickListener(new InterestFilterListener(this));
        principalTitle.setOnClickListener(new PrincipalFilterListener(this));
        rewardsTitle.setOnClickListener(new RewardFilterListener(this));

        // With principal hidden, the first chart shows only interest and rewards.
        principalHidden = true;
    }

    private void initChart() {
        colors = new int[]{getResources().getColor(R.color.invest_analysis_principl_color), getResources().getColor(R.color.invest_analysis_interest_color),
                getResources().getColor(R.color.invest_analysis_rewards_color)};

        barChart.setDescription("");
        barChart.setMaxVisibleValueCount(Integer.MAX_VALUE);
        barChart.setPinchZoom(true);

        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        barChart.setDrawHighlightArrow(true);
        barChart.setAutoScaleMinMaxEnabled(true);

        // These later calls override the earlier setDrawHighlightArrow(true) and
        // setPinchZoom(true), so the chart ends with no highlight arrow, no pinch or double-tap
        // zoom and no user scaling.
        barChart.setDrawHighlightArrow(false);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawBorders(false);
        barChart.setScaleEnabled(false);
        barChart.setNoDataText("无数据");

        barChart.setOnChartValueSelectedListener(new ChartSelectListener(this));
    }

    /**
     * Builds one x label and one three-value stacked entry per monthlyItems element, with x equal
     * to the list position. It refills the existing data set or creates one, zooms so about eight
     * bars fit the screen, and highlights centerIndex when it is above 0.
     */
    public void setBarChartData(int centerIndex) {

        ArrayList<String> xVals = new ArrayList<String>();
        for (int i = 0; i < monthlyItems.size(); i++) {
            xVals.add(monthlyItems.get(i).label);
        }

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < monthlyItems.size(); i++) {
            PlatformRecord platformRecord = monthlyItems.get(i);
            // Hidden parts become 0 rather than being dropped, so every entry keeps three stack
            // values and the colors stay aligned.
            float principal = principalHidden ? 0 : (float) platformRecord.principal;
            float interest = interestHidden ? 0 : (float) platformRecord.interest;
            float rewards = rewardsHidden ? 0 : (float) platformRecord.reward;
            yVals1.add(new BarEntry(new float[]{principal, interest, rewards}, i));
        }
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setValueFormatter(new YAxisWanFormatter());
        leftAxis.setAxisMinValue(0f);
        barChart.getAxisRight().setEnabled(false);
        leftAxis.setDrawGridLines(false);

        XAxis xLabels = barChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);
        xLabels.setLabelsToSkip(0);

        // Reuse path: the existing set gets new values and labels, and both the data and the chart
        // are notified so bounds and labels are recomputed.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setYVals(yVals1);
            barChart.getData().setXVals(xVals);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

            int visibleCount = barChart.getBarData().getXValCount();

            // fitScreen resets any earlier zoom first, so the new factor is absolute. With 24
            // months the factor is 24/8 = 3, about eight bars visible; eight or fewer use factor
            // 1.
            barChart.fitScreen();
            if (visibleCount > 8) {
                barChart.zoom(visibleCount / 8f, 1, 0, 0);
                zoomed = true;
            } else
                barChart.zoom(1, 1, 0, 0);
        } else {
            // First-draw path: creates the set with the stack colors, hides legend and value
            // labels, then applies the same zoom rule.
            BarDataSet set1 = new BarDataSet(yVals1, " ");
            set1.setColors(colors);
            set1.setHighLightAlpha(30);
            set1.setBarSpacePercent(50);
            barChart.getLegend().setEnabled(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            set1.setDrawValues(false);

            BarData data = new BarData(xVals, dataSets);
            data.setDrawValues(false);
            data.setValueFormatter(new WanValueFormatter());

            barChart.setData(data);
            int visibleCount = barChart.getBarData().getXValCount();

            if (visibleCount > 8) {
                barChart.zoom(visibleCount / 8f, 1, 0, 0);
            } else
                barChart.zoom(1, 1, 0, 0);
        }

        // Offset 0 is never centred or highlighted. Otherwise earlier highlights are cleared and
        // three highlights are set at centerIndex.
        if (centerIndex > 0) {
            barChart.centerViewTo(centerIndex, 0, YAxis.AxisDependency.RIGHT);
            barChart.highlightValues(null);
            Highlight hl1 = new Highlight(centerIndex, Float.NaN, 0, -1);
            Highlight hl2 = new Highlight(centerIndex, Float.NaN, 1, -1);
            Highlight hl3 = new Highlight(centerIndex, Float.NaN, 2, -1);
            barChart.highlightValues(new Highlight[]{hl1, hl2, hl3});
        }

        // Posts a delayed message (what 200, 200 ms) to ChartRedrawCallback, holding this
        // fragment.
        UIHandler.sendEmptyMessageDelayed(200, 200, new ChartRedrawCallback(this));
        // The marker follows the first current highlight's x index, whether it was just set above
        // or left over from before.
        if (barChart.getHighlighted() != null) {
            showMarker(barChart.getHighlighted()[0].getXIndex());
        }
    }

    /**
     * Shows a one-line summary of month index: the month, then each visible amount. Example:
     * interest 12.5 and reward 3 with principal hidden gives the month text followed by the
     * interest part and the reward part.
     */
    void showMarker(int index) {
        markerView.setVisibility(View.VISIBLE);
        PlatformRecord updateIncomeDataModel = monthlyItems.get(index);
        // This tests the raw amounts, not the hidden flags, so a month whose only non-zero part is
        // hidden still shows the marker with just the month prefix.
        if (updateIncomeDataModel.reward == 0 && updateIncomeDataModel.interest == 0 && updateIncomeDataModel.principal == 0) {
            markerView.setVisibility(View.INVISIBLE);
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append(DateUtils.formatMonth(updateIncomeDataModel.time));
            sb.append("月");
            sb.append(" / ");
            if (!principalHidden) {
                sb.append("应收本金 ");
                sb.append(NumberFormatUtil.formatTwoDecimalsTrimmed(updateIncomeDataModel.principal));
                sb.append("；");
            }
            if (!interestHidden) {
                sb.append("应收利息 ");
                sb.append(NumberFormatUtil.formatTwoDecimalsTrimmed(updateIncomeDataModel.interest));
                sb.append("；");
            }
            if (!rewardsHidden) {
                sb.append("应收奖励 ");
                sb.append(NumberFormatUtil.formatTwoDecimalsTrimmed(updateIncomeDataModel.reward));
                sb.append("；");
            }
            markerView.setText(sb.toString());
        }
    }

    @Override
    public void updateFilter(AnalysisFilter newFilter) {
        // Reloads with the current filter field; the passed filter is not stored in this method.
        loadData();
    }

    private void loadData() {
        // cancel(true) on a running task means AsyncTask will not deliver its result to
        // onPostExecute, so an older query cannot overwrite a newer render.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING)
            loadTask.cancel(true);
        loadTask = new MonthlyIncomeLoadTask();
        loadTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    }

    /**
     * Runs on the main thread with both query results and rebuilds the summary, the list adapter,
     * monthlyItems and the chart.
     */
    private void renderData(List<InVestPrjStage> investPrjStages, List<InVestPrjRecord> investPrjRecords) {
        double total = 0.0;
        double totalInterest = 0.0;

        List<PlatformRecord> updateIncomeDataModels = new ArrayList<PlatformRecord>();

        // With no data, the list still gets a fresh adapter over the empty lists, the chart is
        // cleared and the summary is zeroed.
        if (investPrjStages.isEmpty() && investPrjRecords.isEmpty()) {
            this.adapter = new InvestTrendsAdapter(filter, binding.monthlyListview, investPrjStages, investPrjRecords);
            binding.monthlyListview.setAdapter(adapter);
            monthlyItems.clear();
            barChart.clear();
            noDataView.setVisibility(View.VISIBLE);
            controlLayout.setVisibility(View.INVISIBLE);
            markerView.setVisibility(View.INVISIBLE);
            summaryViewModel.setCount(0);
            summaryViewModel.setTotalLeftData(0.0);
            summaryViewModel.setTotalRightData(0.0);
        } else {
            noDataView.setVisibility(View.GONE);
            controlLayout.setVisibility(View.VISIBLE);
            monthlyDataMap = new HashMap<Integer, PlatformRecord>();
            Calendar calendar = Calendar.getInstance();

            // Base month: only the first element of each list is compared, so it is the earliest
            // date only if both queries return ascending dates.
            if (!investPrjStages.isEmpty() && investPrjRecords.isEmpty()) {
                InVestPrjStage firstRecord = investPrjStages.get(0);
                calendar.setTimeInMillis(firstRecord.getRepayment_date());
            } else if (!investPrjRecords.isEmpty() && investPrjStages.isEmpty()) {
                InVestPrjRecord firstRecord = investPrjRecords.get(0);
                calendar.setTimeInMillis(firstRecord.getValuedate());
            } else if (!investPrjRecords.isEmpty() && !investPrjStages.isEmpty()) {
                InVestPrjStage firstStage = investPrjStages.get(0);
                InVestPrjRecord firstRecord = investPrjRecords.get(0);
                calendar.setTimeInMillis(Math.min(firstStage.getRepayment_date(), firstRecord.getValuedate()));
            }

            int i = 0;
            int monthIndex = 0;
            int prjSize = investPrjStages.size();

            Calendar mCalendar = Calendar.getInstance();
            for (; i < prjSize; i++) {
                PlatformRecord updateIncomeDataModel;
                InVestPrjStage investPrjRecord = investPrjStages.get(i);
                totalInterest += investPrjRecord.getInterest();
                total += investPrjRecord.getShouldprincipal();
                mCalendar.setTimeInMillis(investPrjRecord.getRepayment_date());
                // Calendar months are 0-based. Example: base in month index 10 of year Y and a
                // repayment in month index 1 of Y+1 give 1*12 + (1-10) = 3.
                Integer monthsBetween = (mCalendar.get(Calendar.YEAR) - calendar.get(Calendar.YEAR)) * 12 + (mCalendar.get(Calendar.MONTH) - calendar.get(Calendar.MONTH));
                if (!monthlyDataMap.containsKey(monthsBetween)) {
                    updateIncomeDataModel = new PlatformRecord();
                    updateIncomeDataModel.principal = investPrjRecord.getShouldprincipal();
                    updateIncomeDataModel.interest = investPrjRecord.getInterest();
                    // index counts distinct months in first-seen order and is separate from the
                    // month-offset key.
                    updateIncomeDataModel.index = monthIndex++;
                    updateIncomeDataModel.time = investPrjRecord.getRepayment_date();
                } else {
                    updateIncomeDataModel = monthlyDataMap.get(monthsBetween);
                    updateIncomeDataModel.principal += investPrjRecord.getShouldprincipal();
                    updateIncomeDataModel.interest += investPrjRecord.getInterest();
                }
                monthlyDataMap.put(monthsBetween, updateIncomeDataModel);
            }

            // The adapter receives a copy of the stage list.
            this.adapter = new InvestTrendsAdapter(filter, binding.monthlyListview, new ArrayList<InVestPrjStage>(investPrjStages), investPrjRecords);
            binding.monthlyListview.setAdapter(adapter);

            // 笔数 = 还款期数 + 计入的当期奖励笔数
            int prjCount = prjSize;
            for (InVestPrjRecord investPrjRecord : investPrjRecords) {
                // Current rewards count in the month of their value date and add to the record
                // count. Discount rewards below count in their expiration month and do not add to
                // the count. Both add to totalInterest, so the right-hand total includes rewards.
                if (investPrjRecord.getRewardCurrent() > 0 && isInRange(investPrjRecord.getValuedate())) {
                    totalInterest += investPrjRecord.getRewardCurrent();
                    prjCount++;
                    // A reward-only month creates a record whose time is overwritten later by the
                    // gap-filling loop if its key is charted.
                    Integer monthsBetween = DateUtils.monthsBetween(calendar, investPrjRecord.getValuedate());
                    PlatformRecord updateIncomeDataModel = monthlyDataMap.get(monthsBetween);
                    if (updateIncomeDataModel == null) {
                        updateIncomeDataModel = new PlatformRecord();
                        updateIncomeDataModel.time = investPrjRecord.getValuedate();
                    }
                    updateIncomeDataModel.reward += investPrjRecord.getRewardCurrent();
                    monthlyDataMap.put(monthsBetween, updateIncomeDataModel);
                }
                if (investPrjRecord.getRewardDiscount() > 0 && isInRange(investPrjRecord.getExpirationdate())) {
                    totalInterest += investPrjRecord.getRewardDiscount();
                    Integer monthsBetween = DateUtils.monthsBetween(calendar, investPrjRecord.getExpirationdate());
                    PlatformRecord updateIncomeDataModel = monthlyDataMap.get(monthsBetween);
                    if (updateIncomeDataModel == null) {
                        updateIncomeDataModel = new PlatformRecord();
                        updateIncomeDataModel.time = investPrjRecord.getExpirationdate();
                    }
                    updateIncomeDataModel.reward += investPrjRecord.getRewardDiscount();
                    monthlyDataMap.put(monthsBetween, updateIncomeDataModel);
                }
            }
            summaryViewModel.setCount(prjCount);
            summaryViewModel.setTotalLeftData(total);
            summaryViewModel.setTotalRightData(totalInterest);

            // Chart span: the last stage's month offset plus 4 trailing months, or the largest map
            // key plus 4 without stages. Example: last stage at offset 10 gives keys 0..14, i.e.
            // 15 bars.
            Integer lastIndex = 0;
            if (!investPrjStages.isEmpty()) {
                lastIndex = DateUtils.monthsBetween(calendar, investPrjStages.get(investPrjStages.size() - 1).getRepayment_date()) + 4;
            } else {
                for (Integer key : monthlyDataMap.keySet()) {
                    lastIndex = Math.max(lastIndex, key);
                }
                lastIndex += 4;
            }

            // Only keys 0..lastIndex are read, and every month in that span gets a record, empty
            // or not, with its time reset to base month plus index and a label from the same
            // offset.
            for (int index = 0; index <= lastIndex; index++) {
                PlatformRecord updateIncomeDataModel = monthlyDataMap.get(index);
                if (updateIncomeDataModel == null) {
                    updateIncomeDataModel = new PlatformRecord();
                }
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(calendar.getTimeInMillis());
                c.add(Calendar.MONTH, index);
                updateIncomeDataModel.time = c.getTimeInMillis();
                updateIncomeDataModel.label = DateUtils.formatMonthOffset(calendar.getTimeInMillis(), index);
                updateIncomeDataModels.add(updateIncomeDataModel);
            }

            // Centre on the current month. If it is at or beyond the second-to-last bar it becomes
            // size-5: with 15 bars and now at offset 20, centre is 10. A negative offset becomes
            // 0.
            int centerIndex = DateUtils.monthsBetween(calendar, System.currentTimeMillis());
            if (centerIndex >= updateIncomeDataModels.size() - 1) {
                centerIndex = updateIncomeDataModels.size() - 5;
            } else if (centerIndex < 0) {
                centerIndex = 0;
            }
            // Sort order comes from PlatformRecord's own comparison.
            Collections.sort(updateIncomeDataModels);
            monthlyItems.clear();
            monthlyItems.addAll(updateIncomeDataModels);
            setBarChartData(centerIndex);
        }
    }

    /**
     * Inclusive range check where a start or end time of 0 or less counts as unset. Example: start
     * 100, end unset accepts 100 and above; both unset accepts everything.
     */
    private boolean isInRange(long valuedate) {
        if (filter.startTime > 0 && filter.endTime > 0) {
            if (filter.startTime <= valuedate && filter.endTime >= valuedate)
                return true;
            else
                return false;
        } else if (filter.startTime > 0) {
            if (filter.startTime <= valuedate)
                return true;
            else
                return false;
        } else if (filter.endTime > 0) {
            if (filter.endTime >= valuedate)
                return true;
            else
                return false;
        } else
            return true;
    }

    /**
     * Delivered on the main thread. It reloads only once the view and summary model exist, since
     * renderData needs them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        if (s != null && s.equals("")) {
            if (summaryViewModel != null)
                loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both queries run in doInBackground. The reward list is kept in a field so onPostExecute can
     * pass it to renderData with the returned stages.
     */
    private class MonthlyIncomeLoadTask extends AsyncTask<Void, Void, List<InVestPrjStage>> {

        List<InVestPrjRecord> rewardRecords = new ArrayList<>();

        @Override
        protected List<InVestPrjStage> doInBackground(Void... params) {
            return loadStages(params);
        }

        @Override
        protected void onPostExecute(List<InVestPrjStage> investPrjStages) {
            applyStages(investPrjStages);
        }

        protected List<InVestPrjStage> loadStages(Void... params) {
            List<InVestPrjStage> result = InVestPrjStageOp.queryStageForFilter(filter);
            rewardRecords = InVestRecordOp.loadHasRewardRecordByFilter(filter);
            return result;
        }

        protected void applyStages(List<InVestPrjStage> investPrjStages) {
            // Drops the result if the view was never built or the fragment is detached, since
            // renderData touches views and resources.
            if (summaryViewModel == null || getActivity() == null)
                return;
            renderData(investPrjStages, rewardRecords);
        }
    }

    @Override
    public String getTitle() {
        return "月度收益";
    }
}
