/*
 * Backs the add/edit form for a current-investment record; the setBaobao_ setters notify data
 * binding so the layout follows the fields. submit and submitDraft run buildUploadBean, which
 * validates and converts the entries or returns null after a toast. syncAndUpload then makes sure
 * the account book exists on the server before postRecord sends the record.
 * AccountBookSyncCallback and InvestSaveCallback read and change the package-private fields
 * dialog, bookUuid, editRecord and activity, and a successful save ends in finishIfSaved or
 * resetForm.
 */
package com.peldator.main.finance.current;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.baobao.UploadBaoBaoBean;
import com.peldator.http.pojo.baobao.UploadBaoBaoInvestResponse;
import com.peldator.http.pojo.finance.InvestBook;
import com.peldator.http.pojo.finance.SyncAccountBookParams;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.MainHandler;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝记账证券viewmodel
 *
 */
public class AddCurrentViewModel extends BaseObservable  {

    private boolean editModel;
    private String baobaoName;
    private String baobaoPrincipal;
    private String baobaoYield;
    private String baobaoRemark;
    /**
     * Product id and logo come from the chosen product or from editRecord; their setters send no
     * binding notification.
     */
    private String baobaoId;
    String logoUrl;
    Activity activity;
    /**
     * Loading dialog created by syncAndUpload; both callbacks dismiss it if it is showing.
     */
    Dialog dialog;
    /**
     * Account book the record belongs to; null until syncAndUpload creates one, and set back to
     * null by AccountBookSyncCallback when the server rejects a new book.
     */
    String bookUuid;

    /**
     * Non-null only in edit mode; it supplies the id and total income sent on save and selects
     * request method code 2 in postRecord.
     */
    CurrentInvestRecord editRecord;

    public AddCurrentViewModel(Activity activity, String bookUuid) {
        this.activity = activity;
        this.bookUuid = bookUuid;
    }

    /**
     * Switches the form to edit mode and fills it from the record; the yield field shows a
     * percentage, preferring newYield when positive, so a stored 0.035 shows as 3.5.
     */
    public void setEditRecord(CurrentInvestRecord editRecord) {
        this.editRecord = editRecord;
        this.setBaobao_isEditModel(true);
        this.setBaobao_name(editRecord.getBaobaoName());
        this.setBaobao_principal(NumberFormatUtil.formatTwoDecimalsTrimmed(editRecord.getBalance()));
        this.setBaobao_remark(editRecord.getRemarks());
        if (editRecord.getNewYield() > 0) {
            this.setBaobao_yeild(NumberFormatUtil.formatTwoDecimalsTrimmed(editRecord.getNewYield() * 100));
        } else {
            this.setBaobao_yeild(NumberFormatUtil.formatTwoDecimalsTrimmed(editRecord.getYield() * 100));
        }
        this.baobaoId = editRecord.getBaobaoid();
        this.logoUrl = editRecord.getLogoUrl();
    }

    public void setLogoUrl(String logoUrl){
        this.logoUrl = logoUrl;
    }

    public void setBaobaoId(String baobaoId){
        this.baobaoId = baobaoId;
    }

    @Bindable
    public String getBaobaoName() {
        return baobaoName;
    }

    public void setBaobao_name(String baobaoName) {
        this.baobaoName = baobaoName;
        this.notifyPropertyChanged(20);
    }

    @Bindable
    public String getBaobaoPrincipal() {
        return baobaoPrincipal;
    }

    public void setBaobao_principal(String baobaoCapital) {
        this.baobaoPrincipal = baobaoCapital;
        this.notifyPropertyChanged(21);
    }

    @Bindable
    public String getBaobaoYield() {
        return baobaoYield;
    }

    public void setBaobao_yeild(String baobaoYield) {
        this.baobaoYield = baobaoYield;
        this.notifyPropertyChanged(23);
    }

    @Bindable
    public String getBaobaoRemark() {
        return baobaoRemark;
    }

    public void setBaobao_remark(String baobaoRemark) {
        this.baobaoRemark = baobaoRemark;
        this.notifyPropertyChanged(22);
    }

    @Bindable
    public boolean isBaobaoEditModel() {
        return editModel;
    }

    public void setBaobao_isEditModel(boolean isBaobaoEditModel) {
        this.editModel = isBaobaoEditModel;
        this.notifyPropertyChanged(19);
    }

    // 提交证券记账数据
    public void submit() {
        UploadBaoBaoBean uploadBaoBaoBean = buildUploadBean();
        if (uploadBaoBaoBean != null){
            // true makes a successful save end with finishIfSaved.
            syncAndUpload(uploadBaoBaoBean, true);
        }
    }

    public void openProjectList() {
        // The product list is only offered for new records; in edit mode the product stays fixed.
        if (!editModel) {
            Intent intent = new Intent(activity, CurrentProjectListActivity.class);
            intent.putExtra("ProjectType", "currentProject");
            activity.startActivity(intent);
        }
    }

    // 提交证券记账数据
    public void submitDraft() {
        UploadBaoBaoBean uploadBaoBaoBean = buildUploadBean();
        if (uploadBaoBaoBean != null){
            // false keeps the screen open and clears the form with resetForm after a successful
            // save.
            syncAndUpload(uploadBaoBaoBean, false);
        }
    }

    /**
     * Checks name, then principal, then yield, and returns null after a toast at the first
     * failure, so callers send nothing.
     */
    private UploadBaoBaoBean buildUploadBean(){
        UploadBaoBaoBean uploadBaoBaoBean = null;

        // 产品名称
        String baobaoName = this.baobaoName;
        if (StringUtil.isEmpty2(baobaoName)) {
            ToastHelper.showShortCenterToast("请输入产品名称");
            return uploadBaoBaoBean;
        }

        // 收益率
        String yeild = this.baobaoYield;
        double fYield = 0;
        double fPrinical = 0;

        // 本金
        String capital = this.baobaoPrincipal;
        if (StringUtil.isEmpty2(capital)) {
            ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.pls_input_princal));
            return uploadBaoBaoBean;
        } else {
            try {
                // Thousands separators are stripped before parsing: "1,000.50" becomes 1000.5,
                // which passes the check of more than 0 and at most 1E7.
                fPrinical = Double.parseDouble(capital.replaceAll(",", ""));
                if (fPrinical <= 0 || fPrinical > 1E7) {
                    ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.pls_input_vaild_number));
                    return uploadBaoBaoBean;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.pls_input_vaild_number));
                return uploadBaoBaoBean;
            }
        }

        if (StringUtil.isEmpty2(yeild)) {
            if (editRecord == null) {
                ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.pls_input_rate));
                return uploadBaoBaoBean;
            }
        } else {
            try {
                fYield = Double.parseDouble(yeild);
                // The yield is typed as a percentage and stored as a fraction, so "4.2" becomes
                // 0.042.
                fYield = fYield/100;
            } catch (NumberFormatException e) {
                ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.pls_input_vaild_number));
                return uploadBaoBaoBean;
            }
        }
        // New records need a yield above 0; an edit may leave the field empty (fYield stays 0) but
        // not give a negative value.
        if (fYield <= 0 && (editRecord == null || fYield < 0)) {
            ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.pls_input_rate));
            return uploadBaoBaoBean;
        }

        uploadBaoBaoBean = new UploadBaoBaoBean();
        uploadBaoBaoBean.setBookUuid(bookUuid);
        uploadBaoBaoBean.setBaobaoid(baobaoId);
        uploadBaoBaoBean.setBaobaoName(baobaoName);
        uploadBaoBaoBean.setYield(fYield);
        uploadBaoBaoBean.setRemarks(baobaoRemark);
        uploadBaoBaoBean.setBalance(fPrinical);
        // Edits carry over the record's id and total income, and the activity result is set to OK
        // here, before any request is sent.
        if (editRecord == null) {
            uploadBaoBaoBean.setAllincome(0);
        } else {
            uploadBaoBaoBean.setAllincome(editRecord.getAllincome());
            uploadBaoBaoBean.setId(editRecord.getId());
            activity.setResult(Activity.RESULT_OK);
        }
        return uploadBaoBaoBean;
    }

    private void syncAndUpload(UploadBaoBaoBean uploadBaoBaoBean, boolean finish) {
        dialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        AccountBook book;
        // Without a book a new local one is created with type CUR, and its uuid goes into both the
        // field and the bean so the record points at it.
        if (bookUuid == null) {
            book = AccountBookOp.creatAccountBook("CUR");

            bookUuid = book.getUuid();
            uploadBaoBaoBean.setBookUuid(bookUuid);
        } else {
            book = AccountBookOp.queryAccountBookById(bookUuid);
        }
        // A book still marked "add" exists only locally, so it is synced first and the record is
        // posted from AccountBookSyncCallback once the server confirms it; any other status posts
        // the record at once.
        if ("add".equals(book.getOpstatus())) {
            List<InvestBook> added = new ArrayList<>();
            added.add(new InvestBook(book));
            ApiStringRequest addReq = new ApiStringRequest(1, "https://api.finance.example/rest/accountBook/sync",
                    new AccountBookSyncCallback(this, UploadAccountBookResponse.class, uploadBaoBaoBean, finish, book));
            SyncAccountBookParams params = new SyncAccountBookParams();
            params.added = added;
            addReq.setRequestBody(new com.google.gson.Gson().toJson(params));
            VolleyHelper.postWithToken(addReq);
        } else {
            postRecord(uploadBaoBaoBean, finish);
        }
    }

    void postRecord(UploadBaoBaoBean uploadBaoBaoBean, boolean finish) {
        // Method code 2 is used when editing and 1 for a new record; the body is a JSON array
        // holding the single bean.
        ApiStringRequest request = new ApiStringRequest(editRecord != null ? 2 : 1,
                "https://api.finance.example/rest/brecords", new InvestSaveCallback(this, UploadBaoBaoInvestResponse.class, finish, uploadBaoBaoBean));
        List<UploadBaoBaoBean> list = new ArrayList<>();
        list.add(uploadBaoBaoBean);
        request.setRequestBody(new com.google.gson.Gson().toJson(list));
        VolleyHelper.postWithToken(request);
    }

    /**
     * Clears the product and entry fields after a draft save so the next entry starts blank; edit
     * mode and editRecord are left as they are.
     */
    void resetForm() {
        setLogoUrl(null);
        setBaobaoId(null);
        setBaobao_name(null);
        setBaobao_principal(null);
        setBaobao_remark(null);
        setBaobao_yeild(null);
    }

    void finishIfSaved() {
        // Only finishes when a book uuid exists; AccountBookQueryHandler is then scheduled 150 ms
        // later under message code 3398 to broadcast the book.
        if (activity != null && !StringUtil.isEmpty2(bookUuid)) {
            activity.finish();
            MainHandler.sendWhatDelayed(3398, 150L, new AccountBookQueryHandler(this));
        }
    }
}
