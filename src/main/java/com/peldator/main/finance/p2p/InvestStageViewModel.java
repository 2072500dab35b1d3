/*
 * Bindable view model for one stage row. Setting a stage looks up its investment record and
 * computes the amount still due. The record is then used to open the project detail screen or an
 * operation dialog. A static binding adapter loads a platform logo from a name and URL.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.dialog.OperateStageDialog;
import com.peldator.views.PlatformLogoView;

public class InvestStageViewModel extends BaseObservable {

    public static String SEPARATOR = "/";

    private Activity activity;

    private InVestPrjRecord record;

    private InVestPrjStage stage;

    private double waitTotal;

    private String status;

    public InvestStageViewModel(Activity activity) {
        this.activity = activity;
    }

    @Bindable
    public InVestPrjStage getStage() {
        return stage;
    }

    /**
     * Looks up the record by the stage's guid on the calling thread. InvestStageAdapter.getView
     * calls this on every bind, so each bind runs the query.
     */
    public void setStage(InVestPrjStage stage) {
        this.stage = stage;
        setRecord(InVestRecordOp.queryInVestPrjRecordById(stage
                .getGuid()));
        // Adds the stage's share of the reward in proportion to its principal; the principal check
        // prevents division by zero. Stage principal 1000, interest 50, reward 60 and record
        // principal 3000 give 1000 + 50 + 1000*60/3000 = 1070.
        if (record.getPrincipal() != 0 && record.getRewardDiscount() > 0) {
            setWaitTotal(stage.getShouldprincipal()
                    + stage.getInterest()
                    + stage.getShouldprincipal()
                    * record.getRewardDiscount()
                    / record.getPrincipal());
        } else {
            setWaitTotal(stage.getShouldprincipal() + stage.getInterest());
        }
        notifyPropertyChanged(216);
    }

    @Bindable
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(218);
    }

    public void openDetail() {
        Intent intent = new Intent(activity, ProjectDetailActivity.class);
        intent.putExtra("InVestPrjRecord", record);
        activity.startActivity(intent);
    }

    @Bindable
    public InVestPrjRecord getRecord() {
        return record;
    }

    public void setRecord(InVestPrjRecord record) {
        this.record = record;
        notifyPropertyChanged(169);
    }

    @Bindable
    public double getWaitTotal() {
        return waitTotal;
    }

    public void setWaitTotal(double total) {
        this.waitTotal = total;
        notifyPropertyChanged(256);
    }

    /**
     * Applies to any PlatformLogoView whose layout sets both platforName and url.
     */
    @BindingAdapter({"platforName", "url"})
    public static void bindPlatformLogo(PlatformLogoView view, String platforName, String url){
        view.loadLogo(platforName, url);
    }

    /**
     * The dialog title fills the format string with the project name and the stage index.
     */
    public void showOperateDialog() {
        OperateStageDialog mOperateProjectDialog = new OperateStageDialog(activity,
                record, stage, activity.getString(
                        R.string.operate_dialog_title_format, record.getProjectname(), stage
                        .getStage_index()));
        mOperateProjectDialog.show();
    }
    
}
