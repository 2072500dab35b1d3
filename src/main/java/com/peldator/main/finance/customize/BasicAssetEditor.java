/*
 * Backs a data-bound form for a basic asset record, holding name, principal and remark as
 * observable properties. saveAndContinue and saveAndClose validate the fields with buildRecord.
 * submitRecord then makes sure an account book exists, uploading it first through
 * BasicAccountBookUploadCallback when its opstatus is "add", before postRecord sends the record.
 * The callbacks share bookUuid, editModel and progressDialog with this class and call back into
 * postRecord, finishAfterSave or resetForm, so the form either closes or is cleared for the next
 * entry.
 */
package com.peldator.main.finance.customize;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.finance.AddCustomAssetsRespose;
import com.peldator.http.pojo.finance.InvestBook;
import com.peldator.http.pojo.finance.SyncAccountBookParams;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.MainHandler;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BasicAssetEditor extends BaseObservable {
    private Activity activity;
    private CustomAssetsRecord editingRecord;
    /**
     * Package-visible so the upload callback can clear it when the server rejects the book; null
     * means no book yet, and submitRecord will create one.
     */
    String bookUuid;
    private String recordName;
    private String principal;
    private String remark;
    /**
     * True only when built from an existing record; the record then keeps that record's id and
     * create time, and postRecord uses method 2 instead of 1.
     */
    boolean editModel;
    /**
     * Created anew on each submit and dismissed by the callbacks, not by this class.
     */
    Dialog progressDialog;


    public BasicAssetEditor(Activity act, String bookUuid) {
        activity = act;
        this.bookUuid = bookUuid;

    }

    /**
     * Edit-mode constructor: copies the record's fields into the form and takes its book uuid, so
     * the edited record stays in the same book.
     */
    public BasicAssetEditor(Activity activity, CustomAssetsRecord record) {
        this.activity = activity;
        bookUuid = record.getBookUuid();
        editingRecord = record;
        setEditModel(true);


        setRecordName(record.getName());
        setPrincipal(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getPrincipal()));
        setRemark(record.getRemark());


    }

    @Bindable
    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
        notifyPropertyChanged(170);
    }

    @Bindable
    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
        notifyPropertyChanged(158);
    }



    @Bindable
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
        notifyPropertyChanged(173);

    }
    @Bindable
    public boolean isEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
        notifyPropertyChanged(59);

    }

    public void saveAndContinue() {
        CustomAssetsRecord record = buildRecord();
        if (record != null) {
            submitRecord(record,false);
        }

    }

    public void saveAndClose() {
        CustomAssetsRecord record = buildRecord();
        if (record != null) {
            submitRecord(record,true);

        }
    }

    /**
     * Shows a toast and returns null at the first failed check. Commas and spaces are stripped
     * from the principal before parsing, so "1,250.00" becomes 1250.0; zero, negative and
     * unparsable values are rejected.
     */
    public CustomAssetsRecord buildRecord() {
        if (StringUtil.isEmpty2(recordName)) {
            ToastHelper.showShortCenterToast("请输入名称");
            return null;
        }
        String sPrincipal = getPrincipal();
        if (StringUtil.isEmpty2(sPrincipal)) {
            ToastHelper.showCenterToast(activity, activity.getString(R.string.pls_input_princal));
            return null;
        }

        double dPrincipal;
        try {
            dPrincipal = Double.parseDouble(sPrincipal.replaceAll(",", "").replaceAll(" ", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
            return null;

        }
        if (dPrincipal <= 0) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_princal));
            return null;
        }

        CustomAssetsRecord record = new CustomAssetsRecord();
        // Edits keep the stored id and creation time; new records get the current time and no id.
        if (editModel) {
            record.setId(editingRecord.getId());
            record.setCreateTime(editingRecord.getCreateTime());
        }else {
            record.setCreateTime(System.currentTimeMillis());
        }

        record.setName(recordName);
        record.setPrincipal(dPrincipal);

        record.setLastUpdateTime(System.currentTimeMillis());
        // bookUuid may still be null here; submitRecord fills it in after creating a book.
        record.setBookUuid(bookUuid);


        record.setRemark(remark);

        //基本资产
        record.setType(0);
        return record;
    }

    /**
     * Shows the loading dialog, then resolves the book. A null bookUuid creates a new book and
     * stores its uuid on both the editor and the record; a uuid with no stored book gets a book
     * created under that uuid.
     */
    private void submitRecord(final CustomAssetsRecord record, final boolean finish) {
        progressDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);

        AccountBook ab = null;
        if (bookUuid == null) {
            ab = AccountBookOp.creatAccountBook("GEL");
            bookUuid = ab.getUuid();
            record.setBookUuid(bookUuid);
        }else {
            ab = AccountBookOp.queryAccountBookById(bookUuid);
            if (ab == null) {
                ab = AccountBookOp.creatAccountBookById(bookUuid, "GEL");
            }
        }

        // a book that is still only local is uploaded first, the record follows once it is synced
        if ("add".equals(ab.getOpstatus())) {

            // The sync body lists only this one book as added, and the callback checks that list
            // in the reply.
            List<InvestBook> added = new ArrayList<InvestBook>();
            added.add(new InvestBook(ab));
            ApiStringRequest uploadBookRequest = new ApiStringRequest(1, "https://api.ledger.example/rest/accountBook/sync",
                    new BasicAccountBookUploadCallback(this, UploadAccountBookResponse.class, record, finish, ab));
            SyncAccountBookParams syncData = new SyncAccountBookParams();
            syncData.added = added;
            uploadBookRequest.setRequestBody(new Gson().toJson(syncData));
            // The book upload goes through postWithToken, whereas postRecord uses plain post.
            VolleyHelper.postWithToken(uploadBookRequest);

        }else {
            postRecord(record, finish);
        }
    }

    /**
     * Package-visible so BasicAccountBookUploadCallback can continue the save once the book is
     * synced. Method 1 is used for new records and 2 for edits, with the record serialized to JSON
     * by Gson as the body.
     */
    final void postRecord(CustomAssetsRecord record, boolean finish) {
        int method = 1;
        if (editModel) {
            method = 2;
        }
        ApiStringRequest add = new ApiStringRequest(method, "https://api.ledger.example/rest/gRecord/myRecords",
                new SaveCustomAssetsCallback(this, AddCustomAssetsRespose.class, record, finish));
        add.setRequestBody(new Gson().toJson(record));
        VolleyHelper.post(add);
    }

    final void finishAfterSave () {
        // Does nothing without an activity or a book uuid, so the screen stays open in that case.
        if (activity != null && !StringUtil.isEmpty2(bookUuid)) {

            if (editModel) {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();

            // After finishing, queues a message with a 150 ms delay that carries an
            // AccountBookRefreshCallback holding this editor.
            MainHandler.sendWhatDelayed(3398, 150L,
                    new AccountBookRefreshCallback(this));
        }
    }

    /**
     * Clears only the input fields; bookUuid and editModel stay, so further records go to the same
     * book.
     */
    final void resetForm() {
        setRecordName(null);
        setPrincipal(null);
        setRemark(null);
    }


}
