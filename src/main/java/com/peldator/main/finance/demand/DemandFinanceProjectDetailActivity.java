/*
 * Shows one investment record passed in the intent extra "DemandInvestPrjRecord" and plots its
 * recent yield. It offers dialogs to edit total income, transfer money in or out, or delete the
 * record on the server. Each server call registers on EventBus for one response type, sends the
 * request through HttpClient, and unregisters in the matching onEvent handler, so each
 * subscription serves one response. Edits change the shared record first and keep the prior income
 * and balance so that a failed upload can restore them. initViews must run before refreshViews,
 * requestYield or drawChart, because it assigns the views and the chart they use.
 */
package com.peldator.main.finance.demand;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.DemandInvestPrjRecord;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.InputTextDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.HttpClient;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.baobao.DeleteDemandInvestResponse;
import com.peldator.http.pojo.baobao.QueryDemandRecentlyYeldBean;
import com.peldator.http.pojo.baobao.QueryDemandRecentlyYeldResponse;
import com.peldator.http.pojo.baobao.UploadBaoBaoBean;
import com.peldator.http.pojo.baobao.UploadBaoBaoInvestResponse;
import com.peldator.http.request.demand.DeleteDemandInvestRequest;
import com.peldator.http.request.demand.QueryYieldRequest;
import com.peldator.http.request.demand.UploadBaoBaoRequest;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.TitleView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class DemandFinanceProjectDetailActivity extends BaseActivity implements OnChartGestureListener, OnChartValueSelectedListener {
    private static final String TAG = DemandFinanceProjectDetailActivity.class.getSimpleName();

    /**
     * Set once in onCreate from the intent. Every edit changes this same object, and uploadRecord
     * reads from it.
     */
    DemandInvestPrjRecord record;

    private TextView yesterdayIncomeView;
    private TextView currentAssetsView;
    private TextView totalIncomeView;
    private TextView remarkView;
    private View remarkLayout;
    private View turnInButton;
    private View turnOutButton;

    Dialog progressDialog;
    private PopupWindow popupWindow;
    /**
     * Income and balance as they were before the latest edit. They are written back into record
     * when the upload response is null or its code is not 200.
     */
    private double lastAllincome;
    private double lastBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_finance_project_detail);
        initViews();
        // initViews has already run at this point. A null record finishes the activity and skips
        // refreshViews and requestYield, both of which read the record.
        record = (DemandInvestPrjRecord) getIntent().getSerializableExtra("DemandInvestPrjRecord");
        if (record == null) {
            finish();
        } else {
            refreshViews();
            requestYield();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setStatusBarRes(R.color.demand_finance_color_red);
    }

    private void refreshViews() {
        // Zero or negative yesterday income shows the no-income text instead of a number, the same
        // rule the adapter uses for its yesterday total.
        if (record.getYincome() > 0.0) {
            yesterdayIncomeView.setText(NumberFormatUtil.format(record.getYincome()));
        } else {
            yesterdayIncomeView.setText(getString(R.string.finance_no_income));
        }
        currentAssetsView.setText(NumberFormatUtil.format(record.getBalance()));
        totalIncomeView.setText(NumberFormatUtil.format(record.getAllincome()));
        // A null remark hides the whole remark layout. refreshViews never makes that layout
        // visible again; a non-null remark, even an empty one, is written into the text view.
        if (record.getRemarks() != null) {
            remarkView.setText("" + record.getRemarks());
        } else {
            remarkLayout.setVisibility(View.GONE);
        }

    }

    private void initViews() {
        TitleView mTitleView = (TitleView) findViewById(R.id.cs_title);
        mTitleView.setStyle(2);
        mTitleView.setRightBtnImageStyle(getResources().getDrawable(R.drawable.bbs_fatie));
        mTitleView.setRightButtonOnClickListener(new RightButtonClickListener(this));
        mTitleView.setSecondRightButtonVisibility(View.VISIBLE);
        mTitleView.setRightSecondBtnImageStyle(getResources().getDrawable(R.drawable.icon_title_del));
        mTitleView.setSecondRightButtonOnClickListener(new SecondRightButtonClickListener(this));
        mTitleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        mTitleView.setTitle(getResources().getString(R.string.demand_finance_project_detail_title));
        mTitleView.setLeftButtonOnClickListener(new LeftButtonClickListener(this));

        yesterdayIncomeView = (TextView) findViewById(R.id.yesterday_income);
        currentAssetsView = (TextView) findViewById(R.id.current_assets_textview);
        totalIncomeView = (TextView) findViewById(R.id.total_income_textview);
        remarkView = (TextView) findViewById(R.id.demand_finance_project_remark);
        remarkLayout = findViewById(R.id.demand_finance_project_remark_layout);

        findViewById(R.id.total_income_layout).setOnClickListener(new TotalIncomeClickListener(this));

        turnOutButton = findViewById(R.id.turn_out_button);
        turnInButton = findViewById(R.id.turn_in_button);

        turnOutButton.setOnClickListener(new TurnOutClickListener(this));

        turnInButton.setOnClickListener(new TurnInClickListener(this));

        // The chart is assigned here and not in drawChart, because the yield response handler also
        // writes to it when the request fails.
        chart = (LineChart) findViewById(R.id.project_yeld_linechart);

        chart.setDrawBorders(false);
        chart.setDrawGridBackground(false);
        chart.setBorderColor(0xffeeeeee);
        chart.setDescription("");
        chart.setNoDataText("暂时没有数据");
        chart.setNoDataTextDescription("");
        chart.setHighlightPerDragEnabled(true);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        chart.getAxisRight().setEnabled(false);
        chart.animateX(250, Easing.EasingOption.EaseInOutQuart);
        chart.getLegend().setEnabled(false);
    }


    final void showTotalIncomeDialog() {
        InputTextDialog inputTextDialog = new InputTextDialog(this);
        inputTextDialog.setDecimal(true);
        inputTextDialog.setTitle("总收益");
        // The hint shows the current total, so the user sees the value the new entry will replace.
        // The dialog is handed to the OK listener together with this activity.
        inputTextDialog.setInputHint("当前总收益:" + NumberFormatUtil.format(record.getAllincome()));
        inputTextDialog.setOkListener(new TotalIncomeOkListener(this, inputTextDialog));
        inputTextDialog.show();
    }

    final void showTransferDialog(boolean transferIn) {
        InputTextDialog inputTextDialog = new InputTextDialog(this);
        inputTextDialog.setDecimal(true);
        if (transferIn) {
            inputTextDialog.setTitle("转入金额");
        } else {
            inputTextDialog.setTitle("转出金额");
        }
        inputTextDialog.setInputHint("当前资产:" + NumberFormatUtil.format(record.getBalance()));
        inputTextDialog.setOkListener(new TransferOkListener(this, transferIn, inputTextDialog));
        inputTextDialog.show();
    }

    /**
     * Returns true only when an upload has been started. Null or empty text returns false with no
     * toast, while unparsable text or a negative value shows a toast and returns false. Commas are
     * removed first, so "1,234.5" parses as 1234.5. Zero is accepted here, unlike in transfer.
     */
    final boolean updateTotalIncome(String amount) {
        if (amount != null && !amount.isEmpty()) {
            double amountNumber = 0.0;
            try {
                amountNumber = Double.parseDouble(amount.replaceAll(",", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                return false;
            }
            if (amountNumber < 0) {
                ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                return false;
            } else {
                amountNumber = NumberFormatUtil.roundDouble2(amountNumber);
                // Both prior values are saved before setAllincome, so the upload handler can
                // restore either one, even though only income changes here.
                lastAllincome = record.getAllincome();
                lastBalance = record.getBalance();
                record.setAllincome(amountNumber);
                uploadRecord();
                return true;
            }
        }
        return false;
    }

    final boolean transfer(boolean transferIn, String amount) {
        if (amount != null && !amount.isEmpty()) {
            double amountNumber = 0.0;
            try {
                amountNumber = Double.parseDouble(amount.replaceAll(",", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                return false;
            }
            // Zero is refused as well as negative amounts. An outgoing amount may equal the
            // balance: a balance of 100 and an amount of 100 leaves 0.
            if (amountNumber <= 0) {
                ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                return false;
            } else if (!transferIn && amountNumber > record.getBalance()) {
                ToastHelper.showShortCenterToast("你转出地金额大于持有资产,请输入正确的值！");
                return false;
            } else {
                amountNumber = NumberFormatUtil.roundDouble2(amountNumber);
                double balance = 0.0;
                // Transfers in add to the balance and transfers out subtract from it. With a
                // balance of 100, moving in 25 gives 125 and moving out 25 gives 75.
                if (transferIn) {
                    balance = amountNumber + record.getBalance();
                } else {
                    balance = record.getBalance() - amountNumber;
                }
                // The record holds the new value while the upload runs and gets the old one back if
                // the server refuses it. Views are refreshed only on a successful response.
                lastAllincome = record.getAllincome();
                lastBalance = record.getBalance();
                record.setBalance(balance);
                uploadRecord();
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the whole record, not only the changed field, built from the record after the caller
     * has changed it. The loading dialog is kept in progressDialog so the response handler can
     * dismiss it.
     */
    private void uploadRecord() {
        UploadBaoBaoBean baoBaoRecord = new UploadBaoBaoBean();
        baoBaoRecord.setAllincome(record.getAllincome());
        baoBaoRecord.setId(record.getId());
        baoBaoRecord.setBaobaoid(record.getBaobaoid());
        baoBaoRecord.setBaobaoName(record.getBaobaoName());
        baoBaoRecord.setBalance(record.getBalance());
        baoBaoRecord.setRemarks(record.getRemarks());
        // Unregistering first means a repeated upload does not register this activity twice for
        // the same response type.
        EventBus.getDefault().unregister(this, UploadBaoBaoInvestResponse.class);
        EventBus.getDefault().register(this, UploadBaoBaoInvestResponse.class, new Class[0]);
        HttpClient.uploadDemandInvest(this, new UploadBaoBaoRequest(baoBaoRecord));
        progressDialog = LoadingDialogUtil.createLoadingDialog(this, "上传中", false);
        progressDialog.show();
    }

    /**
     * Handles one upload response and unregisters at once. On code 200 it posts a RefreshMessage
     * and redraws the numbers from the already-updated record. Any other code, or a null response,
     * restores income and balance without touching the views, which still show the old values.
     */
    public void onEvent(UploadBaoBaoInvestResponse response) {
        EventBus.getDefault().unregister(this, UploadBaoBaoInvestResponse.class);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (response != null && response.code == 200) {
            EventBus.getDefault().post(new RefreshMessage("DemandInvest", "DemandInvest"));
            ToastHelper.showShortToast("修改成功");
            refreshViews();

        } else {
            record.setAllincome(lastAllincome);
            record.setBalance(lastBalance);
            ToastHelper.showShortToast("修改失败");
        }
    }

    private List<QueryDemandRecentlyYeldBean> yieldList;

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void requestYield() {
        EventBus.getDefault().unregister(this, QueryDemandRecentlyYeldResponse.class);
        EventBus.getDefault().register(this, QueryDemandRecentlyYeldResponse.class, new Class[0]);
        // Requests yield data for this record's baobaoid. The reply arrives in
        // onEvent(QueryDemandRecentlyYeldResponse).
        HttpClient.queryDemandRecentlyYeld(this, new QueryYieldRequest(record.getBaobaoid(), 7));
    }

    /**
     * On success the data replaces yieldList and the chart is drawn. On failure only the chart's
     * no-data text changes.
     */
    public void onEvent(QueryDemandRecentlyYeldResponse response) {
        EventBus.getDefault().unregister(this, QueryDemandRecentlyYeldResponse.class);
        if (response != null && response.code == 200) {
            yieldList = response.data;
            drawChart();
        } else {
            chart.setNoDataText("获取数据失败");
        }
    }

    private LineChart chart;

    /**
     * A null or empty list returns without setting any data, so the chart keeps its no-data text.
     * Labels and entries are built in reverse, so the list's last element becomes x index 0. With
     * three elements, element 2 maps to index 0 and element 0 maps to index 2.
     */
    private void drawChart() {
        if (yieldList == null || yieldList.size() == 0) {
            return;
        }

        // the list is plotted from its last element to its first
        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = yieldList.size() - 1; i >= 0; i--) {
            xVals.add(DateUtils.formatShortDate(yieldList.get(i).date));
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // Each entry's x index is size - 1 - i, which matches the label order built in the loop
        // above so every label sits under its own value.
        for (int i = yieldList.size() - 1; i >= 0; i--) {
            float val = NumberFormatUtil.roundFloat1(yieldList.get(i).yield);
            yVals.add(new Entry(val, yieldList.size() - 1 - i));
        }

        LineDataSet set1;
        set1 = new LineDataSet(yVals, "万份收益");
        set1.enableDashedLine(10f, 0f, 0f);

        set1.setColor(getResources().getColor(R.color.demand_finance_color_red));
        set1.setCircleColor(getResources().getColor(R.color.demand_finance_color_red));
        set1.setCircleSize(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setFillAlpha(65);
        set1.setLineWidth(0f);
        set1.setFillColor(getResources().getColor(R.color.demand_finance_color_red));
        set1.setValueTextColor(getResources().getColor(R.color.demand_finance_color_red));

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(0xffcbcbcb);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGridColor(0xffeeeeee);
        xAxis.setSpaceBetweenLabels(1);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(0xffeeeeee);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid
        // overlapping lines
        leftAxis.setTextColor(0xffcbcbcb);
        leftAxis.setGridColor(0xffeeeeee);
        leftAxis.setDrawLimitLinesBehindData(true);
        // The left axis is not forced to start at zero and auto-scaling follows the data, so small
        // differences between yield values remain visible.
        leftAxis.setStartAtZero(false);
        chart.setData(data);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.invalidate();

    }

    /**
     * Deletes by record id with the same register, request and loading-dialog sequence as
     * uploadRecord. The local record is left unchanged while the request runs.
     */
    final void deleteInvest() {
        EventBus.getDefault().unregister(this, DeleteDemandInvestResponse.class);
        EventBus.getDefault().register(this, DeleteDemandInvestResponse.class, new Class[0]);
        HttpClient.deleteDemandInvest(this, new DeleteDemandInvestRequest(record.getId()));
        progressDialog = LoadingDialogUtil.createLoadingDialog(this, "正在删除", false);
        progressDialog.show();
    }


    /**
     * Dismisses the dialog, then unregisters so this handler serves a single response. On code 200
     * it posts a RefreshMessage and closes the activity. Otherwise it shows the failure toast and
     * the screen stays open.
     */
    public void onEvent(DeleteDemandInvestResponse response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this, DeleteDemandInvestResponse.class);
        if (response != null && response.code == 200) {
            EventBus.getDefault().post(new RefreshMessage("DemandInvest", "DemandInvest"));
            ToastHelper.showShortToast(getString(R.string.delete_success));
            finish();
        } else {
            ToastHelper.showShortToast(getString(R.string.delete_fail));
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
