/*
 * Holds the add/edit baobao form state for data binding, validates it into an UploadBaoBaoBean and
 * sends it to the server. Saving runs buildUploadBean, then uploadBook, which creates a local
 * account book when none exists yet. A book still marked "add" is synced first through
 * SyncAccountBookCallback, which calls uploadRecord on success; otherwise uploadRecord runs
 * directly. bookUuid, loadingDialog and editRecord are package-visible and shared with the
 * callbacks, which read and reset them.
 */
package com.peldator.main.finance.baobao;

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
import com.peldator.http.request.ApiResponseListener;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.finance.current.CurrentProjectListActivity;
import com.peldator.util.MainHandler;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BaoBaoViewModel extends BaseObservable {

    private String baobaoName;
    private String baobaoPrincipal;
    private String baobaoYield;
    private String baobaoRemark;
    private boolean isEditModel;
    private String baobaoId;
    /**
     * This is non-null only when editing, and its id and accumulated income are carried into the
     * upload.
     */
    CurrentInvestRecord editRecord;

    String logoUrl;
    Dialog loadingDialog;
    Activity activity;
    /**
     * Stays null until a book exists: uploadBook fills it after creating a book, and
     * SyncAccountBookCallback clears it when the server refuses the sync.
     */
    String bookUuid;

    public BaoBaoViewModel(Activity activity, String bookUuid) {
        this.activity = activity;
        this.bookUuid = bookUuid;
    }

    /**
     * Fills the form from a stored record and switches to edit mode. The id and logo are set
     * without notifying the binding, and the yield is not filled.
     */
    public void setEditRecord(CurrentInvestRecord record) {
        editRecord = record;
        setBaobao_isEditModel(true);
        setBaobao_name(record.getBaobaoName());
        setBaobao_principal(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getBalance()));
        setBaobao_remark(record.getRemarks());
        baobaoId = record.getBaobaoid();
        logoUrl = record.getLogoUrl();
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Bindable
    public String getBaobaoName() {
        return baobaoName;
    }

    /**
     * Each bound setter stores its value and then notifies the binding with that property's own
     * id.
     */
    public void setBaobao_name(String baobao_name) {
        this.baobaoName = baobao_name;
        notifyPropertyChanged(20);
    }

    @Bindable
    public String getBaobaoPrincipal() {
        return baobaoPrincipal;
    }

    public void setBaobao_principal(String baobao_principal) {
        this.baobaoPrincipal = baobao_principal;
        notifyPropertyChanged(21);
    }

    @Bindable
    public String getBaobaoYield() {
        return baobaoYield;
    }

    public void setBaobao_yeild(String baobao_yeild) {
        this.baobaoYield = baobao_yeild;
        notifyPropertyChanged(23);
    }

    @Bindable
    public String getBaobaoRemark() {
        return baobaoRemark;
    }

    public void setBaobao_remark(String baobao_remark) {
        this.baobaoRemark = baobao_remark;
        notifyPropertyChanged(22);
    }

    @Bindable
    public boolean isEditModel() {
        return isEditModel;
    }

    public void setBaobao_isEditModel(boolean baobao_isEditModel) {
        this.isEditModel = baobao_isEditModel;
        notifyPropertyChanged(19);
    }

    public String getBaobaoId() {
        return baobaoId;
    }

    /**
     * This changes no bound property, so no notification is sent.
     */
    public void setBaobaoid(String baobaoid) {
        this.baobaoId = baobaoid;
    }

    /**
     * Validation failures show a toast and stop here. The boolean passed on is true here and false
     * in submitAndContinue, and it is handed on to the callbacks.
     */
    public void submitAndClose() {
        UploadBaoBaoBean bean = buildUploadBean();
        if (bean != null) {
            uploadBook(bean, true);
        }
    }

    public void submitAndContinue() {
        UploadBaoBaoBean bean = buildUploadBean();
        if (bean != null) {
            uploadBook(bean, false);
        }

    }

    // 选择宝宝产品
    public void openProjectPicker() {
        // A record being edited keeps its product, so the picker opens only when adding.
        // AddBaoBaoFragment.onNewIntent reads a chosen product from the "BaoBaoProject" extra.
        if (!isEditModel()) {
            Intent intent = new Intent(activity, CurrentProjectListActivity.class);
            intent.putExtra("ProjectType", "BaoBaoProject");
            activity.startActivity(intent);
        }
    }

    private UploadBaoBaoBean buildUploadBean() {
        UploadBaoBaoBean bean = null;
        String name = this.baobaoName;
        String principal = this.baobaoPrincipal;
        // Checks run in this order: name, principal, number format, range. The first failure shows
        // its toast and returns null.
        if (StringUtil.isEmpty2(name)) {
            ToastHelper.showShortCenterToast("请输入产品名称");
            return null;
        } else if (StringUtil.isEmpty2(principal)) {
            ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.pls_input_princal));
            return null;
        } else {
            double amount = -1d;
            try {
                // Grouping commas are removed first, so "1,000.50" parses as 1000.5.
                amount = Double.parseDouble(principal.replaceAll(",", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.pls_input_vaild_number));
                return null;
            }
            // The accepted range is above 0 and up to 10,000,000 inclusive.
            if (amount <= 0 || amount > 10000000) {
                ToastHelper.showShortCenterToast(activity.getResources().getString(R.string.pls_input_vaild_number));
                return null;
            }
            bean = new UploadBaoBaoBean();
            bean.setAllincome(0.0);
            bean.setBookUuid(bookUuid);
            bean.setBaobaoid(baobaoId);
            bean.setBaobaoName(name);
            // The yield is always sent as 0.
            bean.setYield(0.0);
            bean.setRemarks(baobaoRemark);
            bean.setBalance(amount);
            // A new record starts with zero income, while an edit keeps the stored income and
            // sends the record id.
            if (editRecord == null)
                bean.setAllincome(0.0);
            else {
                bean.setAllincome(editRecord.getAllincome());
                bean.setId(editRecord.getId());
            }
            return bean;
        }
    }

    private void uploadBook(UploadBaoBaoBean bean, boolean isEditMode) {

        // The dialog is kept in a field so both callbacks can dismiss it.
        loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        AccountBook book;
        // Without a book, a local one is created with "BB", and its uuid is written to both this
        // model and the bean before upload.
        if (bookUuid == null) {//意味着是新添加的新的活期账户
            book = AccountBookOp.creatAccountBook("BB");
            bookUuid = book.getUuid();
            bean.setBookUuid(bookUuid);
        } else {
            book = AccountBookOp.queryAccountBookById(bookUuid);
        }

        // A book with status "add" is synced first as a one-item added list.
        // SyncAccountBookCallback uploads the record only after the server lists the book as
        // added.
        if ("add".equals(book.getOpstatus())) {

            List<InvestBook> added = new ArrayList<InvestBook>();
            added.add(new InvestBook(book));

            ApiResponseListener response = new SyncAccountBookCallback(this, UploadAccountBookResponse.class, bean, isEditMode, book);
            ApiStringRequest request = new ApiStringRequest(1, "https://api.finance.example/rest/accountBook/sync", response);
            SyncAccountBookParams params = new SyncAccountBookParams();
            params.added = added;
            request.setRequestBody(new Gson().toJson(params));
            VolleyHelper.postWithToken(request);

        } else {
            uploadRecord(bean, isEditMode);
        }

    }

    final void uploadRecord(UploadBaoBaoBean bean, boolean isEditMode) {
        ApiResponseListener callback = new BaoBaoSaveCallback(this, UploadBaoBaoInvestResponse.class, isEditMode, bean);
        // The request type is 2 when editing an existing record and 1 otherwise. The body is a
        // JSON array holding this one bean.
        ApiStringRequest baobaoRequest = new ApiStringRequest(editRecord != null ? 2 : 1, "https://api.finance.example/rest/brecords", callback);
        List<UploadBaoBaoBean> upload = new ArrayList<UploadBaoBaoBean>();
        upload.add(bean);
        baobaoRequest.setRequestBody(new Gson().toJson(upload));
        VolleyHelper.postWithToken(baobaoRequest);
    }

    /**
     * Clears the product id and every text field, while editRecord, logoUrl and edit mode are left
     * as they are.
     */
    final void clearInput() {
        setBaobaoid(null);
        setBaobao_name(null);
        setBaobao_principal(null);
        setBaobao_remark(null);
        setBaobao_yeild(null);
    }

    final void closeAfterSave() {
        // Closes only when an activity is attached and a book uuid exists, then posts message 3398
        // after 150 ms to BaoBaoMessageHandler.
        if (activity != null && !StringUtil.isEmpty2(bookUuid)) {
            activity.finish();
            MainHandler.sendWhatDelayed(3398, 150, new BaoBaoMessageHandler(this));
        }
    }
}
