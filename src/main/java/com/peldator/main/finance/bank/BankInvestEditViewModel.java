/*
 * Backs the form for a current-account bank entry, which has principal, yield and remark but no
 * term or value date picker. setBankBean or setEditRecord prefill it, and buildRecord validates
 * the input and builds a record of type 2. syncAndPost syncs a new account book before postRecord
 * sends the record. BankInvestSyncCallback and BankInvestSaveCallback read its package fields and
 * call back postRecord, finishAndNotify and reset.
 */
package com.peldator.main.finance.bank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.finance.BankBean;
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
import java.util.UUID;

public class BankInvestEditViewModel extends BaseObservable {

    private Activity activity;

    private String balance;//本金

    private String bankYield;//年化收益率

    private String bankRemark; //备注数据绑定

    /**
     * Unlike in the deposit form, this flag is not bindable, and its setter notifies nothing.
     */
    boolean editing;

    private BankInvestRecord editRecord;


    private int bankId;

    String logoUrl;

    /**
     * Null until syncAndPost creates a book; BankInvestSyncCallback clears it when the server does
     * not confirm the book.
     */
    String bookUuid;

    String bankName;

    /**
     * Created for each submission in syncAndPost and dismissed by the callbacks.
     */
    Dialog loadingDialog;

    public BankInvestEditViewModel(Activity activity, String bookUuid) {
        this.activity = activity;
        this.bookUuid = bookUuid;
    }


    /**
     * The stored yield fraction is shown times 100, so 0.035 appears as 3.5, and the form enters
     * edit mode.
     */
    public void setEditRecord(BankInvestRecord editRecord) {
        this.editRecord = editRecord;
        setBankName(editRecord.getBankName());
        setBalance(NumberFormatUtil.formatTwoDecimalsTrimmed(editRecord.getPrincipal()));
        setBankRemark(editRecord.getRemark());
        setBank_yeild(NumberFormatUtil.formatThreeDecimalsTrimmed(editRecord.getYield()*100.0));
        setBank_isEdit(true);
        bankId = editRecord.getBankId();
        bookUuid = editRecord.getBookUuid();
        logoUrl = editRecord.getLogoUrl();
    }

    @Bindable
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
        notifyPropertyChanged(3);
    }

    @Bindable
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
        notifyPropertyChanged(6);
    }

    @Bindable
    public String getBankYield() {
        return bankYield;
    }

    public void setBank_yeild(String bankYield) {
        this.bankYield = bankYield;
        notifyPropertyChanged(16);
    }

    @Bindable
    public String getBankRemark() {
        return bankRemark;
    }

    public void setBankRemark(String bankRemark) {
        this.bankRemark = bankRemark;
        notifyPropertyChanged(7);
    }


    /**
     * A positive yield0 prefills the rate as a percentage, so 0.0215 becomes about 2.15 before
     * three-decimal formatting; a zero yield0 leaves any typed rate untouched.
     */
    public void setBankBean(BankBean bankBean) {
        setBankName(bankBean.name);
        bankId = bankBean.id;
        logoUrl = bankBean.logoUrl;

        if (bankBean.yield0 > 0.0F) {
            setBank_yeild(NumberFormatUtil.formatThreeDecimalsTrimmed(bankBean.yield0 * 100.0F));
        }
    }

    public boolean isEditing() {
        return editing;
    }

    public void setBank_isEdit(boolean editing) {
        this.editing = editing;
    }


    public void openBankList() {
        activity.startActivity(new Intent(activity, BankListActivity.class));
    }

    /**
     * Both submit methods stop when buildRecord returns null, which has already shown a toast. The
     * finish flag decides whether BankInvestSaveCallback closes the screen or resets the form.
     */
    public void submitRecord() {
        BankInvestRecord bankInvestRecord = buildRecord();
        if (bankInvestRecord != null) {
            syncAndPost(bankInvestRecord, false);
        }
    }

    public void submitAndFinish() {
        BankInvestRecord bankInvestRecord = buildRecord();
        if (bankInvestRecord != null) {
            syncAndPost(bankInvestRecord, true);
        }
    }

    /**
     * Checks bank name, principal and yield in that order, returning null after a toast at the
     * first failure; the remark is optional. Only the principal has commas and spaces removed, so
     * "12,000" gives 12000, and the rate is stored as a fraction, 2.15 becoming 0.0215.
     */
    public BankInvestRecord buildRecord() {
        BankInvestRecord bankInvestRecord = null;

        if (StringUtil.isEmpty2(bankName)) {
            ToastHelper.showShortCenterToast("请输入银行名称");
            return bankInvestRecord;
        }
        String moneyStr = getBalance();
        if (StringUtil.isEmpty2(moneyStr)) {
            ToastHelper.showCenterToast(activity, activity.getString(R.string.pls_input_princal));
            return bankInvestRecord;
        }

        double principal = 0.0d;
        try {
            principal = Double.parseDouble(moneyStr.replaceAll(",", "").replaceAll(" ", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
            return bankInvestRecord;
        }

        if (principal <= 0.0d) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_princal));
            return bankInvestRecord;
        }

        String yieldRateStr = getBankYield();
        if (StringUtil.isEmpty2(yieldRateStr)) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_rate));
            return bankInvestRecord;
        }
        double yield = 0.0D;
        try {
            yield = Double.parseDouble(yieldRateStr);
        } catch (NumberFormatException e) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
            return bankInvestRecord;
        }

        if (yield <= 0.0d) {
            ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_rate));
            return bankInvestRecord;
        }

        yield = yield / 100.0D;
        String remark = getBankRemark();


        bankInvestRecord = new BankInvestRecord();

        // The bank name also goes into the name field, which the deposit form does not set.
        bankInvestRecord.name = bankName;

        // Editing keeps the saved id, creation time and value date; a new record takes a random
        // UUID and the current time for both times.
        if (editing) {
            bankInvestRecord.setId(editRecord.getId());
            bankInvestRecord.setCreateTime(editRecord.getCreateTime());
            bankInvestRecord.setValueDate(editRecord.getValueDate());
        } else {
            bankInvestRecord.setId(UUID.randomUUID().toString());
            bankInvestRecord.setCreateTime(System.currentTimeMillis());
            bankInvestRecord.setValueDate(System.currentTimeMillis());
        }
        bankInvestRecord.setBankId(bankId);
        bankInvestRecord.setPrincipal(principal);
        bankInvestRecord.setYield(yield);
        bankInvestRecord.setType(2);
        bankInvestRecord.setBookUuid(bookUuid);
        bankInvestRecord.setRemark(remark);
        return bankInvestRecord;
    }


    /**
     * Resolves the book as the deposit form does. It creates one when bookUuid is null and writes
     * the new uuid into the record, and it recreates a missing local row under the same uuid. A
     * book in status "add" is synced, and BankInvestSyncCallback posts the record afterwards.
     */
    private void syncAndPost(BankInvestRecord bankInvestRecord, boolean finish) {
        loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);

        AccountBook accountBook = null;

        if (bookUuid == null) {
            accountBook = AccountBookOp.creatAccountBook("BAK");//新建账本
            this.bookUuid = accountBook.getUuid();
            bankInvestRecord.setBookUuid(bookUuid);
        } else {
            accountBook = AccountBookOp.queryAccountBookById(bookUuid);
            if (accountBook == null) {
                accountBook = AccountBookOp.creatAccountBookById(bookUuid, "BAK");
            }
        }

        if ("add".equals(accountBook.getOpstatus())) { //新账本后台需要同步账本
            List<InvestBook> added = new ArrayList<InvestBook>();
            added.add(new InvestBook(accountBook));
            ApiStringRequest request = new ApiStringRequest(1, "https://api.ledger.example/rest/accountBook/sync",
                    new BankInvestSyncCallback(this, UploadAccountBookResponse.class, bankInvestRecord, finish, accountBook));
            SyncAccountBookParams requestParams = new SyncAccountBookParams();
            requestParams.added = added;
            request.setRequestBody(new com.google.gson.Gson().toJson(requestParams));
            VolleyHelper.postWithToken(request);

        } else { // 账本后台已经同步
            postRecord(bankInvestRecord, finish);
        }

    }

    /**
     * Sends the record as JSON with method code 2 when editing and 1 when adding;
     * BankInvestSaveCallback handles the result.
     */
    final void postRecord(BankInvestRecord bankInvestRecord, boolean finish) {
        int method = editing ? 2 : 1;
        ApiStringRequest request = new ApiStringRequest(method, "https://api.ledger.example/rest/bank/myRecords",
                new BankInvestSaveCallback(this, bankInvestRecord, finish));
        request.setRequestBody(new com.google.gson.Gson().toJson(bankInvestRecord));
        VolleyHelper.post(request);

    }

    /**
     * An empty bookUuid leaves the screen open. Otherwise RESULT_OK is set only in edit mode, the
     * activity finishes, and 150 ms later BankInvestRefreshHandler announces the book.
     */
    final void finishAndNotify() {
        if (activity != null) {
            if (StringUtil.isEmpty2(bookUuid)) {
                return;
            }

            //返回到账本首页
            if (editing) {
                activity.setResult(Activity.RESULT_OK);
            }

            activity.finish();
            //发送账本信息
            MainHandler.sendWhatDelayed(3398, 150L, new BankInvestRefreshHandler(this));
        }

    }

    /**
     * Clears the inputs and the bank choice but keeps bookUuid and the edit mode, so the next
     * entry goes to the same book.
     */
    final void reset() {
        setBankName(null);
        setBalance(null);
        setBank_yeild(null);
        setBankRemark(null);

        bankId = 0;
        logoUrl = null;

    }
}
