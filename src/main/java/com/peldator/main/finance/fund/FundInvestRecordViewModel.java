/*
 * Backs the fund record detail screen. It exposes the record, plus two values derived from it, for
 * data binding, and starts the delete, history, purchase and redemption flows from the hosting
 * activity. A delete runs showDeleteDialog, then FundDeleteDialogListener calls back into
 * deleteRecord. That request's FundDeleteCallback reads progressDialog, record and activity, which
 * are package-visible so it can reach them.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.dialog.BaseRemindDialog;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.RemindDialog;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.ZhugeTracker;

public class FundInvestRecordViewModel extends BaseObservable
{
    Dialog progressDialog;

    Activity activity;

    RemindDialog deleteDialog;

    private BaseRemindDialog baseDialog;

    InVestFundRecord record;

    private float increase;

    private float unitCost;

    public FundInvestRecordViewModel(Activity activity, InVestFundRecord record)
    {
        this.activity = activity;
        this.record = record;
        // Computed here so that increase and unitCost are set before any getter is read.
        this.refreshValues();
    }

    /**
     * unitCost is copied from the record's unit principal, and increase is profit as a percent of
     * worth minus profit. Example: worth 1100 and profit 100 give a base of 1000 and an increase
     * of 10.
     */
    private void refreshValues()
    {
        setUnitCost(record.getUnitPrincipal());
        float principle = record.getWorth() - record.getProfit();
        // A zero base would make the float division yield infinity or NaN, so the percent falls
        // back to 0.
        if(principle != 0)
        {
            setIncrease(record.getProfit() / principle * 100);
        }
        else
        {
            setIncrease(0f);
        }
    }

    @Bindable
    public InVestFundRecord getRecord()
    {
        return record;
    }

    public void setRecord(InVestFundRecord record)
    {
        this.record = record;
        // Recomputing after the notify keeps increase and unitCost in step with the new record.
        notifyPropertyChanged(169);

        refreshValues();
    }

    @Bindable
    public float getIncrease()
    {
        return increase;
    }

    public void setIncrease(float increase)
    {
        this.increase = increase;
        notifyPropertyChanged(106);
    }

    @Bindable
    public float getUnitCost()
    {
        return unitCost;
    }

    public void setUnitCost(float unitCost)
    {
        this.unitCost = unitCost;
        notifyPropertyChanged(243);
    }

    public void close()
    {
        activity.finish();
    }

    public void showDeleteDialog()
    {
        // The dialog is kept in deleteDialog so its listener can dismiss it. A new one is built on
        // every call.
        deleteDialog = new RemindDialog.Build(activity).withTitle("\u9879\u76ee\u5220\u9664\u540e\uff0c\u4e0d\u53ef\u6062\u590d").withLeftText("\u53d6\u6d88").withRightText("\u786e\u5b9a\u5220\u9664")
                                                       .withRightColor(
                                                           activity.getResources().getColor(R.color.current_finance_color_red))
                                                       .withListener(new FundDeleteDialogListener(this)).build();

        deleteDialog.show();
    }

    final void deleteRecord()
    {
        // Assigned before the request goes out, because FundDeleteCallback dismisses this dialog
        // on either outcome.
        progressDialog = LoadingDialogUtil.createLoadingDialog(activity, "\u6b63\u5728\u5220\u9664...", false);

        // The request path ends with this record's id.
        ApiStringRequest request = new ApiStringRequest(3,
            "https://api.ledger.example/rest/fund/delRecord/" + record.getRecordId(),
            new FundDeleteCallback(this));

        VolleyHelper.postWithToken(request);
        ZhugeTracker.track("\u5220\u9664\u57fa\u91d1");
    }

    public void openRecordHistory()
    {
        Intent intent = new Intent(activity, FundOperationRecordActivity.class);
        intent.putExtra("InVestFundRecord", record);
        // The distinct request codes 200, 201 and 202 let the activity's result callback tell the
        // history, purchase and redemption screens apart.
        activity.startActivityForResult(intent, 200);
        ZhugeTracker.track("\u67e5\u770b\u5386\u53f2\u8bb0\u5f55");
    }

    public void openPurchaseRecord()
    {
        Intent intent = new Intent(activity, FundPurchAndRedemActivity.class);
        intent.putExtra("InVestFundRecord", record);
        // Purchase and redemption open the same activity, and the OptType extra selects which mode
        // it runs in.
        intent.putExtra("OptType", "type_add_purchase");
        activity.startActivityForResult(intent, 201);
        ZhugeTracker.track("\u8bb0\u7533\u8d2d");
    }

    public void openRedemptionRecord()
    {
        Intent intent = new Intent(activity, FundPurchAndRedemActivity.class);
        intent.putExtra("InVestFundRecord", record);
        intent.putExtra("OptType", "type_add_redemption");
        activity.startActivityForResult(intent, 202);
        ZhugeTracker.track("\u8bb0\u8d4e\u56de");
    }
}
