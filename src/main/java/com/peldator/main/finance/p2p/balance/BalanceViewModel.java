/*
 * Backs a data-bound balance screen: it holds a bindable total and opens dialogs for entering the
 * current balance, recharging, withdrawing and a usage reminder. Entering a balance runs through
 * showInputDialog; OkClickListener then calls submitBalance. submitBalance validates the text,
 * shows a loading dialog and posts a reset request, and its BalanceUpdateCallback closes that
 * dialog. bookUuid and platform, fixed at construction, are sent with the reset and handed to each
 * recharge or withdraw dialog.
 */
package com.peldator.main.finance.p2p.balance;

import android.app.Dialog;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.FragmentActivity;

import com.peldator.dialog.BaseRemindDialog;
import com.peldator.dialog.InputTextDialog;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.StringUtil;

import java.util.UUID;

public class BalanceViewModel extends BaseObservable {

    private FragmentActivity activity;
    /**
     * Package-visible so that BalanceUpdateCallback can dismiss it; each submission that passes
     * validation replaces it.
     */
    Dialog loadingDialog;

    private double total;
    private String bookUuid;
    private String platform;

    public BalanceViewModel(FragmentActivity activity, String bookUuid, String platform) {
        this.activity = activity;
        this.bookUuid = bookUuid;
        this.platform = platform;
    }

    @Bindable
    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;

        notifyPropertyChanged(235);
    }

    /**
     * Kept so that submitBalance can read the typed text; each showInputDialog call replaces it
     * with a new dialog.
     */
    private InputTextDialog inputDialog;

    public void showInputDialog() {
        inputDialog = new InputTextDialog(activity);
        inputDialog.setTitle("输入当前余额");
        inputDialog.setInputHint("请输入当前余额");
        inputDialog.setDecimal(true);
        inputDialog.setOkListener(new OkClickListener(this));
        inputDialog.show();
    }

    /**
     * Does nothing until showInputDialog has run. Empty input, or text that Double.parseDouble
     * rejects such as "12,5", shows a toast and returns with the input dialog still open. "12.5"
     * closes the dialog and sends assetValue 12.5.
     */
    final void submitBalance() {
        if (inputDialog != null) {
            double updateTotal = 0;
            String updateTotalString = inputDialog.getInputText();
            if (StringUtil.isEmpty2(updateTotalString)) {
                ToastHelper.showShortCenterToast("请输入修改金额");
            } else {
                try {
                    updateTotal = Double.parseDouble(updateTotalString);
                } catch (Exception e) {
                    ToastHelper.showShortCenterToast("请输入正确的金额");
                    return;
                }

                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }

                loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);

                final String url = "https://api.ledger.example/rest/investment/log/resetSum";
                ApiStringRequest updateRequest = new ApiStringRequest(2, url, new BalanceUpdateCallback(this));
                // eventTime is the current epoch milliseconds as a string, and eventArg is a fresh
                // random UUID for each submission.
                String nowTime = System.currentTimeMillis() + "";
                final String fakeVsyncId = UUID.randomUUID().toString();
                updateRequest.setRequestBody("{ \"platform\": \"" + platform + "\"" + ",\"assetValue\": " + updateTotal
                        + ",\"bookUuid\": \"" + bookUuid + "\",\"eventTime\": \"" + nowTime + "\",\"eventArg\": \""
                        + fakeVsyncId + "\"}");
                VolleyHelper.postWithToken(updateRequest);

            }
        }
    }

    /**
     * Recharge and withdraw share BalanceRechargeDialog and differ only in the first constructor
     * flag and the fragment tag. commitAllowingStateLoss lets the add go through even after the
     * activity has saved its state.
     */
    public void showRechargeDialog() {
        BalanceRechargeDialog dialog = new BalanceRechargeDialog(true, bookUuid, platform);
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "BalanceRechargeDialog").commitAllowingStateLoss();
    }

    public void showWithdrawDialog() {
        BalanceRechargeDialog dialog = new BalanceRechargeDialog(false, bookUuid, platform);
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "BalanceWithdrawDialog").commitAllowingStateLoss();
    }

    public void showNonStandardRemind() {
        BaseRemindDialog dialog = new BaseRemindDialog(activity);
        dialog.setTitleString("不规范的操作(如：不先充值就投标)将导致余额不准。若余额为负，系统会通过“自动归零”将余额变为0，以避免余额不准。");
        dialog.setHideIcon(true);
        dialog.setHideOkBtn(true);
        dialog.setCancelBtnString("知道了");
        dialog.show();
    }

    public void close() {
        activity.finish();
    }
}
