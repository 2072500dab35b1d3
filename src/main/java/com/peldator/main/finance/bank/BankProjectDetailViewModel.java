/*
 * Drives the screen for one investment record. setRecord runs
 * BankInvestRecordOp.calculatorInterest on the record, then updateView turns its type, cycle,
 * dates, recycle state and yield into bound strings and numbers. Deleting goes showDeleteDialog,
 * DeleteConfirmListener, deleteRecord, DeleteRecordCallback; toggling renewal goes toggleRecycle,
 * setRecord, saveRecord, SaveRecordCallback. activity, confirmDialog, loadingDialog and record are
 * package-visible because those callbacks read them.
 */
package com.peldator.main.finance.bank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.RemindDialog;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.google.gson.Gson;

public class BankProjectDetailViewModel extends BaseObservable {
    Activity activity;
    RemindDialog confirmDialog;
    Dialog loadingDialog;

    BankInvestRecord record;
    private double waitPrincipal;
    private double waitInterest;
    private String annualYield;
    private String title;
    private String investTime;
    private String investCycle;
    private String recycle;
    private boolean recycleable;
    private int projectColor;

    public BankProjectDetailViewModel(Activity activity, BankInvestRecord record, int projectColor) {
        this.activity = activity;
        this.projectColor = projectColor;
        setRecord(record);
    }

    @Bindable
    public BankInvestRecord getRecord() {
        return record;
    }

    public void setRecord(BankInvestRecord record) {
        // A null record is ignored, and the previous record and view state stay as they were.
        if (record != null) {
            // Interest is computed before updateView reads income and curPrincipal from the
            // record.
            BankInvestRecordOp.calculatorInterest(record);
            this.record = record;
            updateView();
            notifyPropertyChanged(169);
        }
    }

    private void updateView() {
        if (record.getType() == 0) {
            // A cycleType other than m, d or y leaves investCycle at its previous value.
            if ("m".equals(record.getCycleType())) {
                setInvestCycle(record.getCycle() + "个月");
            } else if ("d".equals(record.getCycleType())) {
                setInvestCycle(record.getCycle() + "天");
            } else if ("y".equals(record.getCycleType())) {
                setInvestCycle(record.getCycle() + "年");
            }
            // Type 0 runs from its value date to its fixed expiredDate and shows its own project
            // name.
            setInvestTime(DateUtils.formatDottedDate(record.getValueDate()) +
                    " ─ " + DateUtils.formatDottedDate(record.getExpiredDate()));
            setWaitPrincipal(record.getPrincipal());
            setTitle(record.getProjectName());
            setWaitInterest(record.income);
        } else if (record.getType() == 1) {
            if ("m".equals(record.getCycleType())) {
                setInvestCycle(record.getCycle() + "个月");
            } else if ("d".equals(record.getCycleType())) {
                setInvestCycle(record.getCycle() + "天");
            } else if ("y".equals(record.getCycleType())) {
                setInvestCycle(record.getCycle() + "年");
            }
            // Type 1 ends at curExpiredDate instead and always shows the fixed title.
            setInvestTime(DateUtils.formatDottedDate(record.getValueDate()) +
                    " ─ " + DateUtils.formatDottedDate(record.curExpiredDate));
            setTitle("定期");
            setWaitPrincipal(record.getPrincipal());

            // Recycle 0 leaves recycleable unchanged; 2 sets it true and 1 sets it false, which is
            // the state toggleRecycle reads next.
            if (record.getRecycle() == 0) {
                setRecycle("否");
                setWaitInterest(record.income);
            } else if (record.getRecycle() == 2) {
                setRecycle("已结束续投");
                setRecycleable(true);
                setWaitInterest(record.income);
            } else if (record.getRecycle() == 1) {
                setRecycle("是");
                setRecycleable(false);
                // While renewing, interest includes principal growth: income 10, curPrincipal 1050
                // and principal 1000 show 60.
                setWaitInterest(record.income + record.curPrincipal - record.getPrincipal());
            }
        } else if (record.getType() == 2) {
            // Type 2 updates only principal and title; interest, time and cycle keep whatever an
            // earlier call set.
            setWaitPrincipal(record.getPrincipal());
            setTitle("活期");
        }

        // Yield is scaled by 100 before formatting, so a stored 0.0425 is formatted from 4.25 and
        // then gets a percent sign.
        setAnnualYield(NumberFormatUtil.formatThreeDecimalsTrimmed(record.getYield() * 100.0) + "%");
    }

    @Bindable
    public double getWaitPrincipal() {
        return waitPrincipal;
    }

    public void setWaitPrincipal(double waitPrincipal) {
        this.waitPrincipal = waitPrincipal;
        notifyPropertyChanged(255);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(225);
    }

    @Bindable
    public double getWaitInterest() {
        return waitInterest;
    }

    public void setWaitInterest(double waitInterest) {
        this.waitInterest = waitInterest;
        notifyPropertyChanged(254);
    }

    @Bindable
    public String getAnnualYield() {
        return annualYield;
    }

    public void setAnnualYield(String annualYield) {
        this.annualYield = annualYield;
        notifyPropertyChanged(1);
    }

    @Bindable
    public String getInvestTime() {
        return investTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
        notifyPropertyChanged(109);
    }

    @Bindable
    public boolean isRecycleable() {
        return recycleable;
    }

    public void setRecycleable(boolean recycleable) {
        this.recycleable = recycleable;
        notifyPropertyChanged(172);
    }

    @Bindable
    public String getRecycle() {
        return recycle;
    }

    public void setRecycle(String recycle) {
        this.recycle = recycle;
        notifyPropertyChanged(171);
    }

    @Bindable
    public String getInvestCycle() {
        return investCycle;
    }

    public void setInvestCycle(String investCycle) {
        this.investCycle = investCycle;
        notifyPropertyChanged(108);
    }

    @Bindable
    public int getProjectColor() {
        return projectColor;
    }

    public void setProjectColor(int projectColor) {
        this.projectColor = projectColor;
        notifyPropertyChanged(165);
    }

    public void finish() {
        activity.finish();
    }

    public void showDeleteDialog() {
        // The dialog is kept in confirmDialog so DeleteConfirmListener can dismiss it.
        confirmDialog = new RemindDialog.Build(activity)
                .withTitle("项目删除后，不可恢复").withLeftText("取消").withRightText("确定删除")
                .withRightColor(activity.getResources().getColor(R.color.current_finance_color_red))
                .withListener(new DeleteConfirmListener(this)).build();
        confirmDialog.show();
    }

    final void deleteRecord() {
        loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        // The record's id is appended to the records path to address this one record on the
        // server.
        String uri = "https://api.invest-app.example/rest/bank/myRecords/" + record.getId();
        ApiStringRequest request = new ApiStringRequest(3, uri, new DeleteRecordCallback(this));

        VolleyHelper.postWithToken(request);
    }

    public void editRecord() {
        Intent intent = new Intent(activity, AddInvestActivity.class);
        // The account book is looked up by the record's book uuid; the result comes back to the
        // activity under request code 100.
        intent.putExtra("AccountBook", AccountBookOp.queryAccountBookById(record.getBookUuid()));
        intent.putExtra("EditRecord", record);
        activity.startActivityForResult(intent, 100);
    }

    public void toggleRecycle() {
        // When recycleable is true, recycle becomes 1 and the expiry is cleared to 0; otherwise
        // recycle becomes 2 and renewal ends now. setRecord then recomputes and, for type 1, flips
        // recycleable, so alternate calls alternate the two states.
        if (recycleable) {
            record.setRecycle(1);
            record.setExpiredDate(0L);
            // The view shows the new state before the server answers; the local database changes
            // only in SaveRecordCallback on success.
            setRecord(record);
            saveRecord(record);
        } else {
            record.setRecycle(2);
            record.setExpiredDate(System.currentTimeMillis());
            setRecord(record);
            saveRecord(record);
        }
    }

    private void saveRecord(BankInvestRecord record) {
        loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        ApiStringRequest request = new ApiStringRequest(2, "https://api.invest-app.example/rest/bank/myRecords",
                new SaveRecordCallback(this, record));
        // The whole record is sent as Gson JSON, and the callback holds this same instance to save
        // locally.
        request.setRequestBody(new Gson().toJson(record));
        VolleyHelper.post(request);
    }
}
