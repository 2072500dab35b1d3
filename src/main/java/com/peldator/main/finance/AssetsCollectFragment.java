/*
 * Assets summary page of the finance pager. It reads totals for every asset kind from the database
 * on a background task and formats them into the view model. Each kind's share becomes a
 * percentage and then a six-slice pie chart. A reload starts when the page becomes visible, when
 * the pager sends action 1007, or when an empty String arrives on EventBus. The view model and
 * chart exist only after onCreateView, so update ignores every action before then.
 */
package com.peldator.main.finance;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.binding.FragmentAssetsCollectBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.book.BaseBookFragment;
import com.peldator.util.NumberFormatUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssetsCollectFragment extends BaseBookFragment {

    private View rootView;

    private CollectAssetsViewModel viewModel;

    private PieChart pieChart;

    /**
     * Holds the latest load. A new load cancels it first, so only one result is applied at a time.
     */
    private AssetsLoadTask loadTask;

    public AssetsCollectFragment() {

    }

    public AssetsCollectFragment(AccountBook book) {
        super(book);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments bundle to hold the book under the AccountBook key. The value read
        // there replaces any book given to the constructor.
        book = (AccountBook) getArguments().getSerializable("AccountBook");
        // Registered from onCreate until onDestroy, so events are still received while the view is
        // gone. Each handler checks that the view model exists before using it.
        EventBus.getDefault().register(this);
    }

    /** An empty String is posted wherever P2P records change (a sync, a stage repaid, a record deleted): this page sums them too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recordsChanged(String msg) {
        // Non-empty strings are ignored. Only the empty String causes a reload.
        if (msg.isEmpty()) {
            update(1007);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only once the view exists. A visibility call made before onCreateView is skipped
        // here, and onCreateView loads for it.
        if (isVisibleToUser && rootView != null) {
            loadAssetsCollect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built once and cached. A later onCreateView returns the same root, so the
        // binding, chart setup and view model are not created again.
        if (rootView == null) {

            FragmentAssetsCollectBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_assets_collect, container, false);

            viewModel = new CollectAssetsViewModel(getActivity(), dataBinding.collectPiechart);
            dataBinding.setVm(viewModel);
            pieChart = dataBinding.collectPiechart;
            configurePieChart();
            rootView = dataBinding.getRoot();
            // Covers the case where the page became visible before its view existed, which
            // setUserVisibleHint could not load.
            if (getUserVisibleHint()) {
                loadAssetsCollect();
            }
        }
        return rootView;
    }

    private void configurePieChart() {

        // Some settings here are set twice, and the later call wins. As a result, rotation ends up
        // disabled and values are raw, not percentages.
        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleColor(Color.BLACK);
        pieChart.setTransparentCircleAlpha(25);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setNoDataText("没有投资数据");
        pieChart.setRotationAngle(0);

        pieChart.setDescription(""); // 设置描述
        pieChart.setDrawCenterText(true); // 设置是否显示中间的文字
        pieChart.setDrawHoleEnabled(true); // 是否显示中间的空心
        pieChart.setRotationAngle(0); // 初始原角度
        pieChart.setRotationEnabled(true); // 是否可以手动旋转
        pieChart.setUsePercentValues(true);//显示成百分比

        pieChart.setRotationEnabled(false);//不可拖拽转动
        pieChart.setUsePercentValues(false);//不使用百分数，直接使用原值
        pieChart.setDrawSliceText(false);//饼图中不显示数据内容
        pieChart.animateXY(1500, 1500);//XY轴启动速度
        pieChart.getLegend().setEnabled(false); // 不显示解释
    }
    @Override
    public String getTitle() {
        return "资产统计";
    }

    @Override
    public void update(int action) {
        if (viewModel != null) {
            // 1005 hides the figures and 1006 shows them again. Neither reloads data.
            if (action == 1005) {
                viewModel.setCollect_showData(false);
            } else if (action == 1006) {
                viewModel.setCollect_showData(true);
            } else if (action == 1007) {
                // The pager sends 1007 to this page whenever a book or its records change.
                loadAssetsCollect();
            }
        }
    }

    /**
     * 数据统计
     */
    private void loadAssetsCollect() {
        // A running task that is cancelled does not reach onPostExecute, so its stale result is
        // never applied.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        loadTask = new AssetsLoadTask();
        // Uses the application's shared network executor instead of the default serial executor.
        loadTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    }

    private class AssetsLoadTask extends AsyncTask<Integer, Integer, Map<String, Double>> {

        @Override
        protected Map<String, Double> doInBackground(Integer... params) {
            return queryAssets(params);
        }

        @Override
        protected void onPostExecute(Map<String, Double> stringDoubleMap) {
            applyAssets(stringDoubleMap);
        }

        protected Map<String, Double> queryAssets(Integer... params) {
            // Any exception in the query leaves the result null. applyAssets then returns early
            // and the page keeps its previous figures.
            Map<String, Double> stringDoubleMap = null;
            try {
                stringDoubleMap = AccountBookOp.queryAssetsCollect();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return stringDoubleMap;
        }

        protected void applyAssets(Map<String, Double> stringDoubleMap) {
            // Skips the update once the fragment has no context, for example when it has been
            // detached while the query ran.
            if (viewModel == null || stringDoubleMap == null || getContext() == null) {
                return;
            }

            // Each of these keys must be present in the map, since each value is unboxed into a
            // double.
            double p2pAssets = stringDoubleMap.get("key_p2p_total_assets");
            double baobaoAssets = stringDoubleMap.get("key_baobao_total_assets");
            double currentAssets = stringDoubleMap.get("key_current_total_assets");
            double bankAssets = stringDoubleMap.get("key_bank_total_assets");
            double fundAssets = stringDoubleMap.get("key_fund_total_assets");
            double customAssets = stringDoubleMap.get("key_custom_total_assets");
            double total_wait_assets = stringDoubleMap.get("key_total_wait_assets");
            double total_annual_yield = stringDoubleMap.get("key_total_annual_yield");
            double wait_principal = stringDoubleMap.get("key_wait_principal");
            double yesterday_gains = stringDoubleMap.get("key_yesterday_gains");
            double accumulated_income = stringDoubleMap.get("key_accumulated_income");

            viewModel.setCollect_totalWaitAssets(NumberFormatUtil.formatTwoDecimalsTrimmed(total_wait_assets));
            viewModel.setCollect_annualYield(NumberFormatUtil.formatTwoDecimalsTrimmed(total_annual_yield) + "%");
            viewModel.setCollect_waitPrincipal(NumberFormatUtil.formatTwoDecimalsTrimmed(wait_principal));
            viewModel.setCollect_yesterdayGains(getResources().getString(R.string.yesterdayGains_data_text,
                    NumberFormatUtil.formatTwoDecimalsTrimmed(yesterday_gains)));
            viewModel.setCollect_accumulated(NumberFormatUtil.formatTwoDecimalsTrimmed(accumulated_income));

            // The percentages are each kind's share of the sum of these six totals. For example,
            // P2P 300, bank 100 and the rest 0 give a total of 400, so P2P is 75 and bank is 25.
            double total = p2pAssets + baobaoAssets + currentAssets + bankAssets + fundAssets + customAssets;
            if (total > 0) {
                viewModel.setP2pAssestsPercent((float) (p2pAssets * 100 / total));
                viewModel.setCurrentAssetsPercent((float) (currentAssets * 100 / total));
                viewModel.setBaobaoAssetsPercent((float) (baobaoAssets * 100 / total));
                viewModel.setBankAssetsPercent((float) (bankAssets * 100 / total));
                viewModel.setFundAssetsPercent((float) (fundAssets * 100 / total));
                viewModel.setCustomAssetsPercent((float) (customAssets * 100 / total));
            } else {
                viewModel.setP2pAssestsPercent(0);
                viewModel.setCurrentAssetsPercent(0);
                viewModel.setBaobaoAssetsPercent(0);
                viewModel.setBankAssetsPercent(0);
                viewModel.setFundAssetsPercent(0);
                viewModel.setCustomAssetsPercent(0);
            }

            updatePieData();
        }

    }

    /**
     * Rebuilds the pie from the six percentages stored in the view model. It divides each by 100,
     * so 75 and 25 become 0.75 and 0.25. Slice order is P2P, current, baobao, bank, fund, custom,
     * and each slice takes the colour at the same index in the list below.
     */
    private void updatePieData() {

        // y 轴的数据
        float[] y = new float[6];
        // Nothing to draw before the view model exists.
        if (viewModel == null) {
            return;
        } else {
            y[0] = viewModel.getP2pAssestsPercent() / 100;
            y[1] = viewModel.getCurrentAssetsPercent() / 100;
            y[2] = viewModel.getBaobaoAssetsPercent() / 100;
            y[3] = viewModel.getBankAssetsPercent() / 100;
            y[4] = viewModel.getFundAssetsPercent() / 100;
            y[5] = viewModel.getCustomAssetsPercent() / 100;
        }

        // Y轴
        ArrayList<Entry> yVals1 = new ArrayList<>();
        for (int i = 0; i < y.length; i++) {
            yVals1.add(new Entry(y[i], i));
        }

        // X轴
        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < y.length; i++) {
            xVals.add("i");
        }

        PieDataSet pieDataSet = new PieDataSet(yVals1, "Election Results");//y轴数据和标题
        //饼图分块之间的间隙
        pieDataSet.setSliceSpace(0f);

        // Slice values and slice labels are both hidden, so the colours alone show the split.
        pieDataSet.setDrawValues(false);
        //饼图的分块颜色
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(102, 180, 245));
        colors.add(Color.rgb(250, 128, 130));
        colors.add(Color.rgb(189, 114, 255));
        colors.add(Color.rgb(252, 197, 53));
        colors.add(Color.rgb(253, 220, 128));
        colors.add(Color.rgb(211, 223, 91));
        pieDataSet.setColors(colors);
        //当选中时，外移的距离
        pieDataSet.setSelectionShift(3f);
        PieData pieData = new PieData(xVals, pieDataSet);
        pieChart.setData(pieData);
        // Clears any highlighted slice left from the previous data before redrawing.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }
}
