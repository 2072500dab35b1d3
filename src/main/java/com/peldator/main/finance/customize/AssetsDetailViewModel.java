/*
 * Backs an asset detail screen for one CustomAssetsRecord. The screen can close, open
 * AddInvestActivity to edit the record, or delete it. Deletion takes three steps: showDeleteDialog
 * builds a RemindDialog whose AssetsDetailDeleteListener calls deleteRecord. deleteRecord then
 * sends the request, and AssetsDeleteCallback finishes the work. The activity, record and both
 * dialogs are package-private so those helper classes can reach them.
 */
package com.peldator.main.finance.customize;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.CustomAssetsRecordOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.RemindDialog;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.finance.AddInvestActivity;

public class AssetsDetailViewModel extends BaseObservable {

    Activity activity;
    CustomAssetsRecord record;//投资产品

    /**
     * Loading dialog created in deleteRecord; AssetsDeleteCallback dismisses it whichever way the
     * request ends.
     */
    Dialog dialog;

    /**
     * Kept so AssetsDetailDeleteListener can dismiss the confirmation it belongs to.
     */
    RemindDialog remindDialog;

    public AssetsDetailViewModel(Activity activity, CustomAssetsRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Bindable
    public CustomAssetsRecord getRecord() {
        return record;
    }

    public void setRecord(CustomAssetsRecord record) {
        this.record = record;
        notifyPropertyChanged(169);
    }

    public void finish() {
        activity.finish();
    }

    public void showDeleteDialog() {
        remindDialog = new RemindDialog.Build(activity)
                .withTitle("项目删除后，不可恢复").withLeftText("取消")
                .withRightText("确定删除").withRightColor(activity.getResources().getColor(R.color.current_finance_color_red))
                .withListener(new AssetsDetailDeleteListener(this)).build();
        remindDialog.show();
    }

    /**
     * Package-private so the listener in this package can start the delete.
     */
    final void deleteRecord() {
        dialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);

        // The record id is appended to the path, so the record must already carry its server id.
        String url = "https://api.ledger.example/rest/gRecord/myRecords/" + record.getId();
        ApiStringRequest request = new ApiStringRequest(3, url, new AssetsDeleteCallback(this));
        VolleyHelper.postWithToken(request);
    }

    /**
     * The record is reloaded by id and its account book is looked up by bookUuid, so the editor
     * gets stored data rather than this in-memory object; request code 100 marks the result for
     * the activity.
     */
    public void editRecord() {
        Intent intent = new Intent(activity, AddInvestActivity.class);
        intent.putExtra("AccountBook", AccountBookOp.queryAccountBookById(record.getBookUuid()));
        intent.putExtra("EditRecord", CustomAssetsRecordOp.loadRecordById(record.getId()));
        activity.startActivityForResult(intent, 100);
    }

}
