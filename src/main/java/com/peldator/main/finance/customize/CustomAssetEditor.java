/*
 * Backs a data-bound form for a custom asset record with principal, yield, cycle, value date and
 * repayment mode, and saves it to the server in up to two requests. saveAndContinue and
 * saveAndClose call buildRecord to validate and convert the input, then submitRecord finds or
 * creates the account book. A book whose opstatus is "add" is uploaded first, and
 * AccountBookUploadCallback calls postRecord once the server accepts it; otherwise postRecord runs
 * at once. RecordSaveCallback then stores the result, closes the dialog, and either finishes the
 * screen or resets the form. The date and repayment pickers write back through ValueDateListener
 * and PaymentChangeListener.
 */
package com.peldator.main.finance.customize;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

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
import com.peldator.util.DeviceUtils;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.MainHandler;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.peldator.views.RepayWayDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomAssetEditor extends BaseObservable {

    private Activity activity;
    private CustomAssetsRecord editingRecord;
    /**
     * Read and written by the callbacks; null until a book is given or submitRecord creates one.
     */
    String bookUuid;
    private String recordName;
    private String principal;
    /**
     * Value date in epoch milliseconds; it defaults to now for a new record, and ValueDateListener
     * sets it to local midnight of the picked day.
     */
    private long valueTime;
    private String cycle;
    /**
     * True means the cycle is counted in months ("m") and false in days ("d"); yieldYear follows
     * the same pattern with "y" and "d".
     */
    private boolean cycleMonth;
    private String yieldRate;
    private boolean yieldYear;
    private String payment;
    private String remark;
    /**
     * RecordSaveCallback reads this to pick the toast text and the local save path, and postRecord
     * reads it to pick the request method.
     */
    boolean editModel;
    Dialog progressDialog;
    /**
     * Default repayment name for new records and after resetForm; buildRecord converts the chosen
     * name to a mode through InvestCalcUtils.nameToRepayMode.
     */
    private static final String ONE_TIME_PAYMENT = "一次性还本付息";

    /**
     * New-record constructor: value date now, one-time repayment, monthly cycle and yearly yield.
     * Name, principal, cycle and yield start null and must be filled before buildRecord accepts
     * them.
     */
    public CustomAssetEditor(Activity activity, String bookUuid) {
        this.activity = activity;
        this.bookUuid = bookUuid;
        this.valueTime = System.currentTimeMillis();
        this.payment = ONE_TIME_PAYMENT;
        this.cycleMonth = true;
        this.yieldYear = true;
    }

    /**
     * Edit constructor: turns stored values back into form text, the reverse of what buildRecord
     * does.
     */
    public CustomAssetEditor(Activity activity,CustomAssetsRecord record) {
        this.activity = activity;
        this.bookUuid = record.getBookUuid();
        this.editingRecord = record;
        setEditModel(true);


        setRecordName(record.getName());
        setPrincipal(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getPrincipal()));
        this.valueTime = record.getValueDate();
        setCycle(String.valueOf(record.getCycle()));
        // Any cycle type other than "m", including null, is shown as days.
        if ("m".equals(record.getCycleType())) {
            setCycleMonth(true);
        } else {
            setCycleMonth(false);
        }
        // The stored yield is a fraction, so it is multiplied by 100 for display: 0.055 gives 5.5
        // before formatting.
        setYield(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getYield() * 100));
        if ("y".equals(record.getYieldType())) {
            setYieldYear(true);
        }else{
            setYieldYear(false);
        }

        setRemark(record.getRemark());

        // Maps the stored mode back to the display name that the repayment dialog and
        // nameToRepayMode use.
        setPayment(InvestCalcUtils.repayModeToName(activity, record.getPaymentMethod()));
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
    public long getValueTime() {
        return valueTime;
    }

    public void setValueTime(long valueTime) {
        this.valueTime = valueTime;
        notifyPropertyChanged(246);
    }

    @Bindable
    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
        notifyPropertyChanged(43);
    }

    @Bindable
    public String getYield() {
        return yieldRate;
    }

    public void setYield(String yieldRate) {
        this.yieldRate = yieldRate;
        notifyPropertyChanged(259);
    }

    @Bindable
    public boolean isCycleMonth() {
        return cycleMonth;
    }

    public void setCycleMonth(boolean cycleMonth) {
        this.cycleMonth = cycleMonth;

        notifyPropertyChanged(44);
    }

    @Bindable
    public boolean isYieldYear() {
        return yieldYear;
    }

    public void setYieldYear(boolean yieldYear) {
        this.yieldYear = yieldYear;
        notifyPropertyChanged(260);
    }

    @Bindable
    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
        notifyPropertyChanged(147);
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

    public void showRepayWayDialog() {
        // The dialog receives the current payment name and !cycleMonth, that is, whether the cycle
        // is in days.
        RepayWayDialog repayWayDialog = new RepayWayDialog(activity, payment, !cycleMonth, true);
        repayWayDialog.setRepayWayChangeListener(new PaymentChangeListener(this));
        repayWayDialog.show();


    }

    public void onValueTimeClick() {
        showDatePicker();
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(valueTime);
        Context context = activity;
        // On tablets the picker is wrapped in the Holo light dialog theme; elsewhere it uses the
        // activity's own theme.
        if (DeviceUtils.isTablet()) {
            context = new ContextThemeWrapper(activity,
                    android.R.style.Theme_Holo_Light_Dialog);
        }
        // Opens on the current value date. Calendar months are zero-based, as DatePickerDialog
        // also expects, so they pass through unchanged.
        DatePickerDialog dialog = new DatePickerDialog(context, new ValueDateListener(this),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        // Keeps the soft keyboard hidden while the picker is open.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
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
     * Validates in the order name, principal, yield, cycle, stopping at the first problem with a
     * toast and returning null. The principal accepts commas and spaces as separators; yield and
     * cycle are parsed as typed.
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
            // Example: "12,000 " becomes "12000" and parses to 12000.0.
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

        String sYield = getYield();
        if (StringUtil.isEmpty2(sYield)) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_rate));
            return null;
        }

        double dYield;
        try {
            // Unlike the principal, the yield text is not stripped, so a comma such as "1,5" fails
            // here.
            dYield = Double.parseDouble(sYield);
        } catch (NumberFormatException e) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
            return null;

        }
        if (dYield <= 0) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_rate));
            return null;
        }
        // Converts percent to a fraction: an input of 5.5 is stored as 0.055. Zero and negative
        // rates were refused above.
        dYield /= 100;

        String yieldType = "y";
        if (!yieldYear) {
            yieldType = "d";
        }


        String sCycle = cycle;
        if (StringUtil.isEmpty2(sCycle)) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_dealtime));
            return null;
        }
        int cycleInt;
        try {
            // The cycle must be a whole number; "12.5" or "1,000" is rejected as invalid.
            cycleInt = Integer.parseInt(sCycle);
        } catch (NumberFormatException e) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
            return null;

        }
        if (cycleInt <= 0) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_dealtime));
            return null;
        }

        String cycleType = "m";
        if (!cycleMonth) {
            cycleType = "d";
        }




        CustomAssetsRecord record = new CustomAssetsRecord();
        // Edits keep the stored id and creation time; new records take the current time and get no
        // id.
        if (editModel) {
            record.setId(editingRecord.getId());
            record.setCreateTime(editingRecord.getCreateTime());
        }else {
            record.setCreateTime(System.currentTimeMillis());
        }

        record.setName(recordName);
        record.setPrincipal(dPrincipal);
        record.setYield(dYield);
        record.setYieldType(yieldType);
        record.setCycle(cycleInt);
        record.setCycleType(cycleType);
        record.setBookUuid(bookUuid);
        record.setRemark(remark);
        record.setYieldType(yieldType);

        record.setLastUpdateTime(System.currentTimeMillis());

        //私人定制区分
        record.setType(1);
        record.setValueDate(valueTime);
        // Converts the display name to a repayment mode code; the edit constructor performs the
        // reverse mapping.
        String repayMode = InvestCalcUtils.nameToRepayMode(activity, payment);
        record.setPaymentMethod(repayMode);

        return record;
    }

    /**
     * Creates the loading dialog before any request, because both callbacks dismiss
     * editor.progressDialog. A null bookUuid makes a new book whose uuid is copied to the editor
     * and the record; a uuid with no stored book is recreated under that same uuid.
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

            // Only this one book is listed as added; AccountBookUploadCallback later checks the
            // reply for the editor's bookUuid.
            List<InvestBook> added = new ArrayList<InvestBook>();
            added.add(new InvestBook(ab));
            ApiStringRequest uploadBookRequest = new ApiStringRequest(1, "https://api.ledger.example/rest/accountBook/sync",
                    new AccountBookUploadCallback(this, UploadAccountBookResponse.class, record, finish, ab));
            SyncAccountBookParams syncData = new SyncAccountBookParams();
            syncData.added = added;
            uploadBookRequest.setRequestBody(new Gson().toJson(syncData));
            // The book upload uses postWithToken, while postRecord uses plain post.
            VolleyHelper.postWithToken(uploadBookRequest);

        }else {
            postRecord(record, finish);
        }
    }

    /**
     * Called directly or from AccountBookUploadCallback after the book is synced. New records use
     * method 1 and edits method 2; the whole record, including any id and its timestamps, goes out
     * as Gson JSON.
     */
    final void postRecord(CustomAssetsRecord record, boolean finish) {
        int method = 1;
        if (editModel) {
            method = 2;
        }
        ApiStringRequest add = new ApiStringRequest(method, "https://api.ledger.example/rest/gRecord/myRecords",
                new RecordSaveCallback(this, AddCustomAssetsRespose.class, record, finish));
        add.setRequestBody(new Gson().toJson(record));
        VolleyHelper.post(add);
    }

    final void finishAfterSave () {
        // Skipped without an activity or a book uuid, which leaves the screen open.
        if (activity != null && !StringUtil.isEmpty2(bookUuid)) {

            // Only edits set RESULT_OK before finishing.
            if (editModel) {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();

            // Queues DelayedRefreshCallback with a 150 ms delay; when it runs, it posts the book
            // for bookUuid.
            MainHandler.sendWhatDelayed(3398, 150L,
                    new DelayedRefreshCallback(this));
        }
    }

    /**
     * Returns every field to the new-record defaults, including a fresh value date. bookUuid and
     * editModel are kept, so the next record goes into the same book.
     */
    final void resetForm() {
        setRecordName(null);
        setValueTime(System.currentTimeMillis());
        setPrincipal(null);
        setYield(null);
        setCycle(null);
        setCycleMonth(true);
        setYieldYear(true);
        setRemark(null);
        setPayment(ONE_TIME_PAYMENT);
    }
}
