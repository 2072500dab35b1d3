/*
 * Holds the form state for one balance entry, either a top-up or a withdrawal, and sends it to the
 * server. Data binding reads the bindable getters and writes through the setters, and each setter
 * raises a change notification so the form redraws. submit() picks recharge() or withdraw() from
 * the recharge flag; each validates the amounts, builds one BalancePostParam, wraps it in a
 * one-element JSON list and posts it through VolleyHelper.postWithToken. RechargeCallback and
 * WithdrawCallback later read loadingDialog and rechargeDialog from this object to close them, so
 * those two fields are shared with the callbacks.
 */
package com.peldator.main.finance.p2p.balance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.finance.BalanceOptRespose;
import com.peldator.http.pojo.finance.BalancePostParam;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.util.DeviceUtils;
import com.peldator.util.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class BalanceOperationViewModel extends BaseObservable {

    private Activity activity;

    private boolean recharge;
    private String principal;
    private String fee;
    private boolean percent;
    /**
     * Event time in epoch milliseconds. It starts at construction time and is replaced through
     * setRecTime by DatePickerListener with local midnight of the picked day.
     */
    private long recTime;
    private String remark;

    private String bookUuid;
    private String platform;

    /**
     * Created anew by each submission and dismissed by the callback of that request;
     * package-private so the callbacks can reach it.
     */
    Dialog loadingDialog;

    /**
     * Dialog hosting this form, closed by the callbacks after a successful post; stays null until
     * setRechargeDialog is called.
     */
    Dialog rechargeDialog;

    public BalanceOperationViewModel(Activity activity, String bookUuid, String platform, boolean isRecharge) {
        this.bookUuid = bookUuid;
        this.platform = platform;
        this.activity = activity;
        this.recharge = isRecharge;

        recTime = System.currentTimeMillis();
    }

    public void setRechargeDialog(Dialog rechargeDialog) {
        this.rechargeDialog = rechargeDialog;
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
    public long getRecTime() {
        return recTime;
    }

    public void setRecTime(long recTime) {
        this.recTime = recTime;
        notifyPropertyChanged(167);
    }

    @Bindable
    public boolean isRecharge() {
        return recharge;
    }

    public void setRecharge(boolean recharge) {
        this.recharge = recharge;
        notifyPropertyChanged(168);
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
    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
        notifyPropertyChanged(70);
    }

    @Bindable
    public boolean isPercent() {
        return percent;
    }

    public void setPercent(boolean percent) {
        this.percent = percent;
        notifyPropertyChanged(149);

    }

    /**
     * Seeds the picker with the current recTime; the chosen day comes back through
     * DatePickerListener, which calls setRecTime.
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(recTime);
        Context context = activity;
        // On devices where DeviceUtils asks for it, the dialog is built on a light Holo dialog
        // theme instead of the activity's own theme.
        if (DeviceUtils.needsLightDialogTheme()) {
            context = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
        }
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerListener(BalanceOperationViewModel.this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
        dialog.getDatePicker().setMinDate(946656000000L); // 2000/1/1 00:00:00 UTC+8
        // The L suffix keeps the arithmetic in long: 30 days is 2,592,000,000 ms, which is larger
        // than the int maximum of 2,147,483,647.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);

        // Keeps the soft keyboard hidden while the picker is open.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void submit() {
        if (recharge) {
            recharge();
        } else {
            withdraw();
        }
    }

    /**
     * An empty or unparsable principal shows a toast and sends nothing. The delta keeps the sign
     * the user typed while the value is its magnitude, so "-50" gives a delta of -50 and a value
     * of 50.
     */
    private void recharge() {
        if (StringUtil.isEmpty2(principal)) {
            ToastHelper.showShortCenterToast("请输入充值金额");
            return;
        }
        double p;
        try {
            p = Double.parseDouble(principal);
        } catch (Exception e) {
            ToastHelper.showShortCenterToast("请输入正确的充值金额");
            return;
        }
        BalancePostParam param = new BalancePostParam();
        param.setBookUuid(bookUuid);
        param.setPlatform(platform);
        param.setEventType(0);
        param.setAssetDelta(p);
        param.setAssetValue(Math.abs(p));
        param.setRemark(this.remark);
        param.setEventTime(recTime);
        // A fresh random UUID per submission, so two identical entries still differ in this field.
        param.setEventArg(UUID.randomUUID().toString());
        // Created before the request goes out so the callback has a dialog to dismiss.
        loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        ApiStringRequest request = new ApiStringRequest(1, "https://api.ledger.example/rest/investment/log",
                new RechargeCallback(this, BalanceOptRespose.class));
        // The server body is a JSON array; here it always holds exactly one event.
        List<BalancePostParam> list = new ArrayList<>();
        list.add(param);
        Gson gson = new Gson();
        request.setRequestBody(gson.toJson(list));
        VolleyHelper.postWithToken(request);
    }

    public void dismissRechargeDialog() {
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
        }
    }

    /**
     * Same principal checks as recharge(). The fee is optional and counts as 0 when empty; in
     * percent mode it is refused above 100, and as a fixed amount it is refused when larger than
     * the principal, so principal 200 with fee 250 fails while fee 200 passes.
     */
    private void withdraw() {
        if (StringUtil.isEmpty2(principal)) {
            ToastHelper.showShortCenterToast("请输入提现金额");
            return;
        }
        double p;
        try {
            p = Double.parseDouble(principal);
        } catch (Exception e) {
            ToastHelper.showShortCenterToast("请输入正确的提现金额");
            return;
        }
        double f = 0;
        if (!StringUtil.isEmpty2(fee)) {
            try {
                f = Double.parseDouble(fee);
            } catch (Exception e) {
                ToastHelper.showShortCenterToast("请输入正确的手续费");
                return;
            }
            if (percent && f > 100) {
                ToastHelper.showShortCenterToast("请输入正确的手续费率");
                return;
            }
            if (!percent && f > p) {
                ToastHelper.showShortCenterToast("请输入正确的手续费");
                return;
            }
        }

        BalancePostParam param = new BalancePostParam();
        param.setBookUuid(bookUuid);
        param.setPlatform(platform);
        param.setEventType(1);
        param.setEventTime(recTime);
        param.setEventArg(UUID.randomUUID().toString());
        // With a fee, the remark becomes a fee note followed by the user's remark. f is a double,
        // so a fee typed as 2 prints as "2.0". With no fee, the user's remark is used alone.
        if (f > 0) {
            if (percent) {
                param.setRemark("(提现手续费:" + f + "%)");
            } else {
                param.setRemark("(提现手续费:" + f + "元)");
            }
            if (!StringUtil.isEmpty2(remark)) {
                param.setRemark(param.getRemark() + remark);
            }
        } else {
            param.setRemark(remark);
        }

        // The fee appears only in the remark; delta and value carry the principal as entered.
        param.setAssetDelta(p);
        param.setAssetValue(Math.abs(p));
        loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        ApiStringRequest request = new ApiStringRequest(1, "https://api.ledger.example/rest/investment/log",
                new WithdrawCallback(this, BalanceOptRespose.class));
        List<BalancePostParam> list = new ArrayList<>();
        list.add(param);
        Gson gson = new Gson();
        request.setRequestBody(gson.toJson(list));
        VolleyHelper.postWithToken(request);
    }


}
