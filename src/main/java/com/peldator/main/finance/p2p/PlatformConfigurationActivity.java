/*
 * Shows how the money in one account book is spread across investment platforms, as a pie chart
 * above a scrolling list. Each onResume reads the show-closed setting and starts SummaryLoadTask.
 * That task queries the database off the UI thread, adds closed platforms if wanted, and then on
 * the UI thread stores summaries and calls renderChart. renderChart builds the list adapter and
 * the chart slices, and the task then either requests balance sums from the server or labels the
 * column as a share. Chart selection swaps the centre text with centerText, and list scrolling
 * slides the ring and tab views through onScrollChanged.
 */
package com.peldator.main.finance.p2p;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.database.setting.UserSettingData;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.PopupHelper;
import com.peldator.http.pojo.finance.BalanceSumRespose;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.DybApplication;
import com.peldator.main.my.AppSettings;
import com.peldator.util.ColorUtil;
import com.peldator.util.MainHandler;
import com.peldator.util.NetworkUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.RedPacketsFragment;
import com.peldator.views.TitleView;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformConfigurationActivity extends BaseFragmentActivity implements ObservableScrollViewCallbacks, OnChartValueSelectedListener {

    private ObservableListView listView;
    private com.peldator.main.finance.p2p.analysis.PlatformSummaryAdapter adapter;
    private List<InVestPlatfromSummary> summaries;

    Context context;
    SummaryLoadTask summaryTask;
    private TitleView titleView;
    private PieChart pieChart;
    private View ringView;
    private View tabLayout;
    private TextView balanceTitle;// 余额／占比标题
    /**
     * Holds the centre text that onNothingSelected restores; it stays empty until renderChart
     * finds a positive total principal.
     */
    private String centerText = "";

    /**
     * Pixel heights from dimension resources, used for the list header height and to clamp the
     * scroll translations.
     */
    private int headHeight, tabHeight;
    private Dialog loadingDialog;

    PopupWindow popupWindow;
    private AccountBook accountBook;

    RedPacketsFragment redPacketsFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_profile);
        // Every database query and the balance URL use this book's uuid.
        accountBook = (AccountBook) getIntent().getSerializableExtra("AccountBook");
        initViews();
        // Replaces fragment_content with a fragment built with argument 18 and tagged with the
        // same number; commitAllowingStateLoss lets the commit go through even after state has
        // been saved.
        redPacketsFragment = new RedPacketsFragment(18);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content,redPacketsFragment,"RedPacketsFragment_18")
                .commitAllowingStateLoss();
        // Set after initViews; onResume runs later and uses it, and onPostExecute uses its
        // nullness to tell whether the activity was destroyed.
        context = this;
    }

    /**
     * Starts true and is overwritten from the stored setting on every resume.
     */
    boolean showClosedPlatforms = true;

    @Override
    public void onResume() {
        super.onResume();
        // The setting defaults to true, and the cast assumes a Boolean is stored under this key.
        Object object = AppSettings.loadSetting(context, "platorm_configuration_show_historical", true);
        showClosedPlatforms = (Boolean) object;
        startSummaryTask();

        // While the intent carries this flag, every resume posts message 8899 to
        // ConfigHandlerCallback after 1500 ms.
        if (getIntent().getBooleanExtra("POP_SHARE_DIALOG", false)) {
            MainHandler.sendWhatDelayed(8899, 1500, new ConfigHandlerCallback(this));
        }
    }


    private void loadBalanceSum() {
        // The platform parameter is left empty; the response is parsed as BalanceSumRespose by a
        // callback given this activity.
        String url = "https://api.ledger.example/rest/investment/log/sum?bookUuid=" + accountBook.getUuid() + "&platform=";
        VolleyHelper.postWithToken(new ApiStringRequest(2, url, new PlatformConfigBalanceCallback(this, BalanceSumRespose.class)));
    }

    /**
     * Balances keyed by string that refreshBalance passes to the adapter; null until assigned.
     */
    HashMap<String, Double> balances;

    /**
     * 刷新平台余额数据
     */
    final void refreshBalance() {
        // Before the first renderChart there is no adapter, so nothing changes and the title keeps
        // its previous text.
        if (adapter != null) {
            adapter.setBalance(balances);
            balanceTitle.setText("余额");
        }
    }

    final void startSummaryTask() {
        // Only a running task is cancelled, with interruption; a fresh task is always started on
        // the application's network executor.
        if (summaryTask != null && summaryTask.getStatus() == AsyncTask.Status.RUNNING) {
            summaryTask.cancel(true);
        }
        summaryTask = new SummaryLoadTask();
        summaryTask.executeOnExecutor(DybApplication.getNetworkExecutor());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, and clearing context
        // makes a task that still completes skip all UI work.
        if (summaryTask != null && summaryTask.getStatus() == AsyncTask.Status.RUNNING) {
            summaryTask.cancel(true);
        }
        context = null;
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.cs_title);
        titleView.setStyle(1);
        titleView.setTitle("资金分布");
        titleView.setRightButtonVisibility(View.VISIBLE);
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new PlatformConfigFinishListener(this));
        titleView.setRightBtnImageStyle(getResources().getDrawable(R.drawable.bbs_caidan));
        titleView.setRightButtonOnClickListener(new PlatformConfigClickListener(this));

        listView = (ObservableListView) findViewById(R.id.platform_ivnest_listview);
        balanceTitle = (TextView) findViewById(R.id.balance_title);
        pieChart = (PieChart) findViewById(R.id.pieChart);
        pieChart.setHoleRadius(40f);
        pieChart.setTransparentCircleAlpha(200);
        pieChart.setDescription("");
        pieChart.setDrawCenterText(true);
        pieChart.setOnChartValueSelectedListener(this);
        pieChart.setDrawHoleEnabled(true);
        // Later calls override earlier ones, so the chart ends up non-rotatable and plotting raw
        // values rather than percentages.
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setRotationEnabled(false);
        pieChart.setUsePercentValues(false);
        pieChart.setDrawSliceText(false);
        pieChart.animateXY(1500, 1500);
        pieChart.setNoDataText("你还没有记账");
        pieChart.getLegend().setEnabled(false);
        ringView = findViewById(R.id.my_finance_ring_view);

        tabLayout = findViewById(R.id.investment_tab_layout);
        headHeight = getResources().getDimensionPixelOffset(R.dimen.investment_head_height);
        tabHeight = getResources().getDimensionPixelOffset(R.dimen.investment_tab_height);
        View header = View.inflate(this, R.layout.platform_exposure_header, null);
        header.setBackgroundColor(Color.WHITE);
        // A white, non-clickable header as tall as the head plus the tab bar, so at scroll 0 the
        // first rows begin below that space.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headHeight + tabHeight));
        header.setClickable(false);
        listView.addHeaderView(header);
        listView.setScrollViewCallbacks(this);
    }


    /**
     * 绘制饼状图
     */
    private void renderChart() {
        // A new adapter is built on every load; its totalPrincipal and summaries feed the chart
        // below.
        adapter = new com.peldator.main.finance.p2p.analysis.PlatformSummaryAdapter(accountBook, summaries, this);
        listView.setAdapter(adapter);

        // With no summaries the chart is cleared, shows its no-data text, and ignores touches so
        // nothing can be selected.
        if (summaries.size() == 0) {
            pieChart.clear();
            pieChart.setTouchEnabled(false);
        } else {
            pieChart.setTouchEnabled(true);
            double critalValue = adapter.totalPrincipal;
            if (critalValue > 0) {
                centerText = getString(R.string.text_principal_wait, NumberFormatUtil.formatTwoDecimalsTrimmed(critalValue));
                pieChart.setCenterText(centerText);

                try {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(centerText);
                    ForegroundColorSpan fgcspan = new ForegroundColorSpan(getResources().getColor(R.color.gray_remind_textcolor));
                    ForegroundColorSpan black = new ForegroundColorSpan(getResources().getColor(R.color.princal_black_color));
                    // The spans cover characters 0–2 and 4 onward; if the text is shorter than
                    // that, setSpan throws, and the catch keeps the plain text already set.
                    ssb.setSpan(fgcspan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(black, 4, centerText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    pieChart.setCenterText(ssb.toString());
                } catch (Exception e) {
                    // ignore
                }
            } else {
                pieChart.setCenterText("当前没有在投项目");
            }

            if (pieChart != null) {
                // One slice per adapter summary, valued by its percent; the x index i is what
                // onValueSelected later uses to look up the summary.
                float[] yValues = new float[adapter.summaries.size()];
                for (int i = 0; i < yValues.length; i++) {
                    yValues[i] = adapter.summaries.get(i).percent;
                }


                ArrayList<Entry> yVals = new ArrayList<Entry>();
                for (int i = 0; i < yValues.length; i++)
                    yVals.add(new Entry(yValues[i], i));

                ArrayList<String> xVals = new ArrayList<String>();

                // Every label is the literal "i"; slice text and the legend are both disabled, so
                // labels are never drawn.
                for (int i = 0; i < yValues.length; i++)
                    xVals.add("i");


                PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
                dataSet.setSliceSpace(0f);
                dataSet.setDrawValues(false);
                ArrayList<Integer> colors = new ArrayList<Integer>();
                // Slice colors come from ColorUtil by index, so slice i always gets the same
                // color, with holo blue added at the end of the list.
                for (int i = 0; i < yValues.length; i++) {
                    colors.add(ColorUtil.getChartColor(i));
                }
                colors.add(ColorTemplate.getHoloBlue());
                dataSet.setColors(colors);
                dataSet.setSelectionShift(3f);
                PieData data = new PieData(xVals, dataSet);
                pieChart.setData(data);
                // Clears any earlier selection so the new data starts with the default centre
                // text, then redraws.
                pieChart.highlightValues(null);
                pieChart.invalidate();

            }
        }
    }

    /**
     * Reuses the detail menu layout with delete hidden; the edit entry's label shows the action
     * the toggle will take, hiding or showing finished platforms.
     */
    final void showMoreMenu(View v) {
        View rootView = View.inflate(this, R.layout.project_detail_menu, null);
        TextView edit = (TextView) rootView.findViewById(R.id.detail_pop_menu_edit);
        View delete = rootView.findViewById(R.id.detail_pop_menu_delete);
        delete.setVisibility(View.GONE);
        if (showClosedPlatforms) {
            edit.setText("隐藏已完平台");
        } else {
            edit.setText("显示已完平台");
        }
        edit.setOnClickListener(new HistoricalToggleListener(this));
        popupWindow = PopupHelper.showDropDownPopup(this, v, rootView);
    }


    private class SummaryLoadTask extends AsyncTask<Void, Void, List<InVestPlatfromSummary>> {
        @Override
        protected void onPreExecute() {
            loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(context, true);
        }

        @Override
        protected List<InVestPlatfromSummary> doInBackground(Void... params) {
            // The current query comes first. With closed platforms shown, entries of the full list
            // whose name matches a current one are removed and the rest appended: current [A,B]
            // and all [A,B,C] give [A,B,C], where A and B come from the current query.
            List<InVestPlatfromSummary> summaries = InVestRecordOp.queryCurPlatfromWaitMoney(accountBook.getUuid());

            if (showClosedPlatforms) {
                List<InVestPlatfromSummary> closedSummaries = InVestRecordOp.queryAllPlatfromList(accountBook.getUuid());
                List<InVestPlatfromSummary> result = new ArrayList<InVestPlatfromSummary>();

                for (InVestPlatfromSummary _summary : summaries) {
                    for (InVestPlatfromSummary _closeSummary : closedSummaries) {
                        if (_summary.platformname.equals(_closeSummary.platformname)) {
                            result.add(_closeSummary);
                        }
                    }
                }
                closedSummaries.removeAll(result);

                summaries.addAll(closedSummaries);

            }

            return summaries;
        }

        @Override
        protected void onPostExecute(List<InVestPlatfromSummary> summaries) {
            // context is null after onDestroy, so a late result does not touch destroyed views.
            if (context != null) {
                PlatformConfigurationActivity.this.summaries = summaries;
                renderChart();
                // When the balance option is on, the title changes only once refreshBalance runs;
                // without a network connection the title keeps its previous text.
                Boolean isOpen = (Boolean) UserSettingData.getSharedPreferences(DybApplication.getInstance(), "finance_p2p_balance_open", false);

                if (isOpen) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        loadBalanceSum();

                    }
                } else {
                    if (balanceTitle != null) {
                        balanceTitle.setText("占比");
                    }
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        if (summaries != null && !summaries.isEmpty()) {
            // The slice's x index selects the summary; percent is a fraction, so 0.25 is
            // multiplied to 25 before formatting and gets "%" appended.
            InVestPlatfromSummary stat = summaries.get(e.getXIndex());
            pieChart.setCenterText(stat.platformname + "\n" + NumberFormatUtil.formatFloatTwoDecimalsTrimmed(stat.percent * 100) + "%");
        }
    }

    @Override
    public void onNothingSelected() {
        // Restores the principal text, or an empty string if renderChart never set one.
        pieChart.setCenterText(centerText);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Integer math moves the ring up by 90% of the scroll, clamped to [-headHeight, 0]: with
        // headHeight 300, scrollY 100 gives -90 and scrollY 400 gives -300. The tab sits at
        // headHeight − scrollY, clamped to [0, headHeight], so 100 gives 200 and it stays at 0
        // from scrollY 300 on.
        com.nineoldandroids.view.ViewHelper.setTranslationY(ringView, ScrollUtils.getFloat(-scrollY * 9 / 10, -headHeight, 0));
        com.nineoldandroids.view.ViewHelper.setTranslationY(tabLayout, ScrollUtils.getFloat(headHeight - scrollY, 0, headHeight));
    }

    /**
     * Required by ObservableScrollViewCallbacks; no action is needed on touch down.
     */
    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Required by the same interface; releasing or cancelling a drag changes nothing.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
