/*
 * Observable view model for the summary of all asset kinds. It holds display strings for totals,
 * yield and principal, a share percentage and a checked flag per asset kind, and a persisted
 * show-amounts flag. Setting the p2p, current, baobao or bank share also sets that kind's checked
 * flag to whether the share is above zero; fund and custom are checked through their own setters.
 * refreshChart turns the stored shares into slices on the supplied PieChart. Other actions open
 * AddBookActivity, show a reminder dialog that RemindDismissListener closes, and post EventBus
 * messages.
 */
package com.peldator.main.finance;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.dialog.RemindDialog;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.book.AddBookActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.util.LogUtil;
import com.peldator.util.ZhugeTracker;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;

public class CollectAssetsViewModel extends BaseObservable {


    private Activity activity;
    /**
     * Holds a loading text from the constructor until a setter replaces it.
     */
    private String collect_totalWaitAssets;
    /**
     * Placeholder texts shown before real figures are set.
     */
    private String collect_yesterdayGains = "0.0%";
    private String collect_waitPrincipal = "00.00";

    private String collect_annualYield = "00.00";
    private String collect_accumulated = "00.00";
    private float p2pAssestsPercent;
    private float currentAssetsPercent;
    private float baobaoAssetsPercent;
    private float bankAssetsPercent;
    private float customAssetsPercent;
    private float fundAssetsPercent;
    private boolean p2pChecked;
    private boolean currentChecked;
    private boolean baobaoChecked;
    private boolean bankChecked;
    private boolean customChecked;
    private boolean fundChecked;
    /**
     * refreshChart draws only when this is non-null.
     */
    private Map<String, Double> valueMap = null;
    private PieChart chart;
    private boolean collect_showData;

    /**
     * Package-visible so RemindDismissListener can dismiss it. Each showRemindDialog call replaces
     * it.
     */
    RemindDialog remindDialog;
    /**
     * Reads the show-amounts setting once (default true) and puts a loading text in the total.
     */
    public CollectAssetsViewModel(Activity activity, PieChart chart) {
        this.activity = activity;
        this.chart = chart;
        this.collect_showData = (boolean) AppSettings.loadSetting(DybApplication.getInstance(), "finance_show_data", true);
        collect_totalWaitAssets = "加载中...";
    }




    /**
     * Shares are stored on a 0 to 100 scale and divided by 100 for the chart, so 25 becomes 0.25.
     * Slots 0 to 5 hold p2p, current, baobao, bank, fund and custom in that order; the remaining
     * array slots keep the default 0.
     */
    private void refreshChart() {
        float[] recs = new float[45];
        if (valueMap != null) {
            recs[0] = getP2pAssestsPercent() / 100;
            recs[1] = getCurrentAssetsPercent() / 100;
            recs[2] = getBaobaoAssetsPercent() / 100;
            recs[3] = getBankAssetsPercent() / 100;
            recs[4] = getFundAssetsPercent() / 100;
            recs[5] = getCustomAssetsPercent() / 100;

            ArrayList<Entry> yVals1 = new ArrayList<Entry>();
            // Each slot becomes an Entry with the share as its value and the slot index as its x
            // index. Each value is also logged.
            for (int i = 0; i < recs.length; i++) {
                yVals1.add(new Entry(recs[i], i));
                LogUtil.error(getClass().getName(), "i:" + recs[i]);
            }

            ArrayList<String> xVals = new ArrayList<String>();
            // Adds one x label per entry, since PieData pairs labels with entries by index.
            for (int i = 0; i < recs.length; i++)
                xVals.add("i");

            PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
            // No gap is drawn between slices, and no value text is drawn on them.
            dataSet.setSliceSpace(0f);
            dataSet.setDrawValues(false);

            // add a lot of colors

            ArrayList<Integer> colors = new ArrayList<Integer>();
            // Six colours in slot order; the chart picks a slice's colour by its index in this
            // list.
            colors.add(0xff66b4f5);
            colors.add(0xfffddc80);
            colors.add(0xfffa8082);
            colors.add(0xffbd72ff);
            colors.add(0xfffcc535);
            colors.add(0xffd3df5b);

            dataSet.setColors(colors);
            // A selected slice is pushed outward by 3.
            dataSet.setSelectionShift(3f);

            PieData data = new PieData(xVals, dataSet);
            chart.setData(data);
            // Clears any highlight left from earlier data, and then invalidate redraws the chart.
            chart.highlightValues(null);
            chart.invalidate();
        }
    }


    @Bindable
    public String getCollect_totalWaitAssets() {
        return collect_totalWaitAssets;
    }

    /**
     * Each setter stores its value and notifies observers, so the bound views refresh.
     */
    public void setCollect_totalWaitAssets(String collect_totalWaitAssets) {
        this.collect_totalWaitAssets = collect_totalWaitAssets;
        notifyPropertyChanged(31);
    }

    @Bindable
    public String getCollect_yesterdayGains() {
        return collect_yesterdayGains;
    }

    public void setCollect_yesterdayGains(String collect_yesterdayGains) {
        this.collect_yesterdayGains = collect_yesterdayGains;
        notifyPropertyChanged(33);
    }

    @Bindable
    public String getCollect_waitPrincipal() {
        return collect_waitPrincipal;
    }

    public void setCollect_waitPrincipal(String collect_waitPrincipal) {
        this.collect_waitPrincipal = collect_waitPrincipal;
        notifyPropertyChanged(32);
    }

    @Bindable
    public String getCollect_annualYield() {
        return collect_annualYield;
    }

    public void setCollect_annualYield(String collect_annualYield) {
        this.collect_annualYield = collect_annualYield;
        notifyPropertyChanged(29);
    }

    @Bindable
    public boolean isCollect_showData() {
        return collect_showData;
    }

    public void setCollect_showData(boolean collect_showData) {
        this.collect_showData = collect_showData;
        notifyPropertyChanged(30);
    }

    @Bindable
    public String getCollect_accumulated() {
        return collect_accumulated;
    }

    public void setCollect_accumulated(String collect_accumulated) {
        this.collect_accumulated = collect_accumulated;
        notifyPropertyChanged(28);
    }

    @Bindable
    public float getP2pAssestsPercent() {
        return p2pAssestsPercent;
    }

    /**
     * Also sets p2pChecked, which is true only for a share above zero, so zero or a negative share
     * unchecks it. The current, baobao and bank setters follow the same rule.
     */
    public void setP2pAssestsPercent(float p2pAssestsPercent) {
        this.p2pAssestsPercent = p2pAssestsPercent;
        notifyPropertyChanged(126);
        setP2pChecked(p2pAssestsPercent > 0);
    }

    @Bindable
    public float getCurrentAssetsPercent() {
        return currentAssetsPercent;
    }

    public void setCurrentAssetsPercent(float currentAssetsPercent) {
        this.currentAssetsPercent = currentAssetsPercent;
        notifyPropertyChanged(39);
        setCurrentChecked(currentAssetsPercent > 0);
    }

    @Bindable
    public float getBaobaoAssetsPercent() {
        return baobaoAssetsPercent;
    }

    public void setBaobaoAssetsPercent(float baobaoAssestsPercent) {
        this.baobaoAssetsPercent = baobaoAssestsPercent;
        notifyPropertyChanged(17);
        setBaobaoChecked(baobaoAssestsPercent > 0);

    }

    @Bindable
    public float getBankAssetsPercent() {
        return bankAssetsPercent;
    }

    public void setBankAssetsPercent(float bankAssestsPercent) {
        this.bankAssetsPercent = bankAssestsPercent;
        notifyPropertyChanged(4);
        setBankChecked(bankAssestsPercent > 0);
    }

    @Bindable
    public boolean isP2pChecked() {
        return p2pChecked;
    }

    public void setP2pChecked(boolean p2pChecked) {
        this.p2pChecked = p2pChecked;
        notifyPropertyChanged(127);
    }

    @Bindable
    public boolean isCurrentChecked() {
        return currentChecked;
    }

    public void setCurrentChecked(boolean currentChecked) {
        this.currentChecked = currentChecked;
        notifyPropertyChanged(40);
    }

    @Bindable
    public boolean isBaobaoChecked() {
        return baobaoChecked;
    }

    public void setBaobaoChecked(boolean baobaoChecked) {
        this.baobaoChecked = baobaoChecked;
        notifyPropertyChanged(18);

    }

    @Bindable
    public boolean isBankChecked() {
        return bankChecked;
    }

    public void setBankChecked(boolean bankChecked) {
        this.bankChecked = bankChecked;
        notifyPropertyChanged(5);
    }

    @Bindable
    public float getFundAssetsPercent() {
        return fundAssetsPercent;
    }

    /**
     * Unlike those four setters, this one leaves fundChecked unchanged; the custom share setter
     * behaves the same way.
     */
    public void setFundAssetsPercent(float fundAssetsPercent) {
        this.fundAssetsPercent = fundAssetsPercent;
        notifyPropertyChanged(77);
    }

    @Bindable
    public float getCustomAssetsPercent() {
        return customAssetsPercent;
    }

    public void setCustomAssetsPercent(float customAssestsPercent) {
        this.customAssetsPercent = customAssestsPercent;
        notifyPropertyChanged(41);
    }

    @Bindable
    public boolean isCustomChecked() {
        return customChecked;
    }

    public void setCustomChecked(boolean customChecked) {
        this.customChecked = customChecked;
        notifyPropertyChanged(42);
    }

    @Bindable
    public boolean isFundChecked() {
        return fundChecked;
    }

    public void setFundChecked(boolean fundChecked) {
        this.fundChecked = fundChecked;
        notifyPropertyChanged(78);
    }

    /**
     * Same order as the header model: persist the negated flag, flip the bound flag, then post the
     * shown or hidden message. Only hiding records a tracking event.
     */
    public void toggleShowData() {
        AppSettings.saveSetting(DybApplication.getInstance(), "finance_show_data", !isCollect_showData());
        setCollect_showData(!isCollect_showData());
        if(isCollect_showData()) {
            EventBus.getDefault().post(new AccountBookMessage(1006, null));
        } else {
            EventBus.getDefault().post(new AccountBookMessage(1005, null));
            ZhugeTracker.track("我的记账-隐藏金额");
        }
    }

    /**
     * Starts AddBookActivity from the held activity and records a tracking event.
     */
    public void openAddOther() {
        activity.startActivity(new Intent(activity, AddBookActivity.class));
        ZhugeTracker.track("汇总－添加其他资产");
    }

    /**
     * Builds a one-button dialog whose listener keeps a reference to this model, so its confirm
     * can dismiss the dialog stored in remindDialog. A new dialog is built on every call.
     */
    public void showRemindDialog(){
        remindDialog = new RemindDialog.Build(activity)
                .withTitle("综合年化不包含基金产品")
                .withLeftText("知道了")
                .withListener(new RemindDismissListener(this)).build();
        remindDialog.show();
    }


    /**
     * Posts a RefreshMessage with a fixed tag and action to subscribers on the default EventBus.
     */
    public void sendRefreshToTop() {
        EventBus.getDefault().post(new RefreshMessage("Finance_TO_TOP", "toTop"));
    }
}
