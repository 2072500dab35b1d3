/*
 * Title-bar view model for a custom asset detail screen. It shows one record with its repayment
 * mode and term turned into display text. The left icon closes the screen, and the right icon
 * opens AddInvestActivity to edit the record. reset builds and shows a delete confirmation, and
 * DetailDeleteDialogListener then calls requestDelete. After that, DeleteRecordCallback handles
 * the server reply using the package-private activity, record and dialog fields.
 */
package com.peldator.main.finance.customize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.CustomAssetsRecordOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.RemindDialog;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.util.InvestCalcUtils;

public class CustomAssetsDetailViewModel extends TitleBarViewModel {

    Activity activity;
    CustomAssetsRecord record;//投资产品
    private String paymentType;//还款方式
    private String investTime;//投资期限
    Dialog dialog;

    RemindDialog remindDialog;

    public CustomAssetsDetailViewModel(Activity activity, CustomAssetsRecord record) {
        // The activity must be set before setRecord, because setRecord uses it to resolve the
        // repayment mode name.
        this.activity = activity;
        setLetfIcon(R.drawable.icon_back);
        setRightIcon(R.drawable.bbs_fatie);
        // Assigned directly to the field, unlike the other icons, which go through setters.
        rightSecondIcon = R.drawable.icon_title_del;
        setRecord(record);
    }

    @Bindable
    public CustomAssetsRecord getRecord() {
        return record;
    }

    /**
     * Dereferences the record at once, so a null record throws. All derived text, meaning payment
     * type, term and title, is recomputed here. This keeps them in step whenever the record is
     * replaced.
     */
    public void setRecord(CustomAssetsRecord record) {
        this.record = record;
        setPaymentType(InvestCalcUtils.repayModeToName(activity, record.getPaymentMethod()));
        // Cycle type "d" means a term in days; any other value, including null, is shown in
        // months. For example, cycle 90 with "d" gives "90天", and cycle 6 with another type gives
        // "6月".
        if ("d".equals(record.getCycleType())) {
            setInvestTime(record.getCycle() + "天");
        } else {
            setInvestTime(record.getCycle() + "月");
        }
        setTitle(record.getName());
        notifyPropertyChanged(169);
    }

    @Bindable
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
        notifyPropertyChanged(148);
    }

    @Bindable
    public String getInvestTime() {
        return investTime;
    }

    public void setInvestTime(String investTime) {
        this.investTime = investTime;
        notifyPropertyChanged(109);
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // The editor receives freshly loaded copies of the account book and record, and request
        // code 100 tags the result.
        Intent intent = new Intent(activity, AddInvestActivity.class);
        intent.putExtra("AccountBook", AccountBookOp.queryAccountBookById(record.getBookUuid()));
        intent.putExtra("EditRecord", CustomAssetsRecordOp.loadRecordById(record.getId()));
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void reset() {
        remindDialog = new RemindDialog.Build(activity)
                .withTitle("项目删除后，不可恢复").withLeftText("取消")
                .withRightText("确定删除").withRightColor(activity.getResources().getColor(R.color.current_finance_color_red))
                .withListener(new DetailDeleteDialogListener(this)).build();
        remindDialog.show();
    }

    final void requestDelete() {
        dialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);

        // The delete request targets the record's id on the server; the local row is removed only
        // in DeleteRecordCallback on success.
        String url = "https://api.ledger.example/rest/gRecord/myRecords/" + record.getId();
        ApiStringRequest request = new ApiStringRequest(3, url, new DeleteRecordCallback(this));
        VolleyHelper.postWithToken(request);
    }

}
