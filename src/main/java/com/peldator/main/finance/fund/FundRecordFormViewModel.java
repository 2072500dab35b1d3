/*
 * Backs a form for adding or editing one purchase or redemption entry of a fund holding. The type
 * string given to the constructor decides everything else: which labels `initTitles` shows, which
 * fields `setDetails` pre-fills, which builder `submit` runs and which endpoint gets the JSON. The
 * bound fields `principle`, `fee`, `confirmDate` and `newValue` are filled by the view, the date
 * picker and the day-value request, and the builders read them when the user confirms. In both
 * edit modes `setDetails` must run before `submit`, because those builders read `details.id`.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.peldator.R;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.pojo.fund.FundAddPurchaseParams;
import com.peldator.http.pojo.fund.FundModifyPurchaseParams;
import com.peldator.http.pojo.fund.FundModifyRedemptionParams;
import com.peldator.http.pojo.fund.FundRecordDetails;
import com.peldator.http.pojo.fund.FundRedemptionParams;
import com.peldator.http.pojo.fund.QueryDayValueResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.util.DeviceUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Calendar;

public class FundRecordFormViewModel extends TitleBarViewModel {
    /**
     * Package-visible state; `dialog` is replaced by a new loading dialog each time a post method
     * runs.
     */
    Activity activity;
    Dialog dialog;
    InVestFundRecord fundRecord;

    // confirm date
    private long confirmDate;

    // net value
    private int newValue;

    private String showFundName;
    private String principle;
    private String fee;

    private String principleTitle;
    private String principleHint;
    private String principleType;
    private String feeTitle;
    private String feeType;

    private String dateTitle;

    /**
     * One of the four `TYPE_` constants. Any other value leaves the labels unset and makes
     * `submit` do nothing.
     */
    private String type;

    static public final String TYPE_ADD_PURCHASE = "type_add_purchase";
    static public final String TYPE_ADD_REDEMPTION = "type_add_redemption";
    static public final String TYPE_MODIFY_PURCHASE = "type_modify_purchase";
    static public final String TYPE_MODIFY_REDEMPTION = "type_modify_redemption";
    private FundRecordDetails details;

    /**
     * `fundRecord` must be non-null, since `initTitles` reads its name and code right away.
     */
    public FundRecordFormViewModel(Activity activity, String type, InVestFundRecord fundRecord) {
        this.activity = activity;
        this.type = type;
        this.fundRecord = fundRecord;
        initTitles();
    }

    private void initTitles() {
        setLetfIcon(R.drawable.icon_back);
        setRightText("确认");
        // Shows the fund name, then on a second line the fund code padded to six characters by
        // `StringUtil`.
        setShowFundName(fundRecord.getCodeName() + "\n" + StringUtil.padLeadingZeros(fundRecord.getCode(), 6));
        // Purchase forms ask for an amount of money and a fee rate in percent. Redemption forms
        // ask for a number of shares and a fee as a money amount. The builders below parse and
        // check `fee` to match these units.
        switch (type) {
            case TYPE_ADD_PURCHASE:
                setTitle("添加申购");
                setPrincleTitle("申购金额");
                setPrincleHint("输入申购金额");
                setDateTitle("申购确认日");
                setFeeTitle("申购费率");
                setPrincleType("元");
                setFeeType("%");
                break;
            case TYPE_MODIFY_PURCHASE:
                setTitle("修改申购");
                setPrincleTitle("申购金额");
                setPrincleHint("输入申购金额");
                setDateTitle("申购确认日");
                setFeeTitle("申购费用");
                setPrincleType("元");
                setFeeType("%");
                break;
            case TYPE_ADD_REDEMPTION:
                setTitle("添加赎回");
                setPrincleTitle("赎回份额");
                setPrincleHint("输入赎回份额");
                setDateTitle("赎回确认日");
                setFeeTitle("赎回费用");
                setPrincleType("份");
                setFeeType("元");
                break;
            case TYPE_MODIFY_REDEMPTION:
                setTitle("修改赎回");
                setPrincleTitle("赎回份额");
                setPrincleHint("输入赎回份额");
                setDateTitle("赎回确认日");
                setFeeTitle("赎回费用");
                setPrincleType("份");
                setFeeType("元");
                break;
        }

    }

    /**
     * Stores the loaded detail and pre-fills the form in the two edit modes. For a modified
     * purchase, the stored fee in hundredths is divided back to percent, so 150 shows as 1.5. In
     * the add modes only the date and the net value are copied.
     */
    public void setDetails(FundRecordDetails details) {
        this.details = details;

        if (TYPE_MODIFY_PURCHASE.equals(type)) {
            setPrincle(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.recordWorth));
            setFee(NumberFormatUtil.formatFloatTwoDecimalsTrimmed((float) details.originFeeValue / 100.0f));
        } else if (TYPE_MODIFY_REDEMPTION.equals(type)) {
            setPrincle(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.shares));
            setFee(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(details.feeWorth));
        }
        setConfirmDate(details.confirmDate);
        setNewValue(details.originValue);

    }

    /**
     * Each bound setter stores its value and then calls `notifyPropertyChanged` with that
     * property's id, so the layout redraws the matching view.
     */
    @Bindable
    public String getPrincleTitle() {
        return principleTitle;
    }

    public void setPrincleTitle(String principleTitle) {
        this.principleTitle = principleTitle;
        notifyPropertyChanged(161);
    }

    @Bindable
    public String getPrincleHint() {
        return principleHint;
    }

    public void setPrincleHint(String principleHint) {
        this.principleHint = principleHint;
        notifyPropertyChanged(160);
    }

    @Bindable
    public String getPrincleType() {
        return principleType;
    }

    public void setPrincleType(String principleType) {
        this.principleType = principleType;
        notifyPropertyChanged(162);
    }

    @Bindable
    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
        notifyPropertyChanged(72);
    }

    @Bindable
    public String getDateTitle() {
        return dateTitle;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
        notifyPropertyChanged(53);
    }

    @Bindable
    public String getFeeTitle() {
        return feeTitle;
    }

    public void setFeeTitle(String feeTitle) {
        this.feeTitle = feeTitle;
        notifyPropertyChanged(71);
    }

    @Bindable
    public String getShowFundName() {
        return showFundName;
    }

    public void setShowFundName(String showFundName) {
        this.showFundName = showFundName;
        notifyPropertyChanged(195);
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
    public String getPrincle() {
        return principle;
    }

    public void setPrincle(String principle) {
        this.principle = principle;
        notifyPropertyChanged(159);
    }

    @Bindable
    public long getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(long confirmDate) {
        this.confirmDate = confirmDate;
        notifyPropertyChanged(35);
    }

    /**
     * Net value kept as an int scaled by 10000. The share calculation divides it by 10000, so
     * 12500 means 1.25. Zero means no value has been loaded yet.
     */
    @Bindable
    public int getNewValue() {
        return newValue;
    }

    public void setNewValue(int newValue) {
        this.newValue = newValue;
        notifyPropertyChanged(118);
    }

    public void openFundSearch() {
        Intent intent = new Intent(activity, SearchFundActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Each builder shows its own toast and returns null on bad input, so a request is posted only
     * when the builder returns a params object.
     */
    public void submit() {
        switch (type) {
            case TYPE_ADD_PURCHASE:
                FundAddPurchaseParams params = buildAddPurchaseParams();
                if (params != null) {
                    postAddPurchase(params);
                }
                break;
            case TYPE_ADD_REDEMPTION:
                FundRedemptionParams redemptionParams = buildAddRedemptionParams();
                if (redemptionParams != null) {
                    postAddRedemption(redemptionParams);
                }
                break;
            case TYPE_MODIFY_PURCHASE:
                FundModifyPurchaseParams modifyPurchaseParams = buildModifyPurchaseParams();
                if (modifyPurchaseParams != null) {
                    postModifyPurchase(modifyPurchaseParams);
                }
                break;
            case TYPE_MODIFY_REDEMPTION:
                FundModifyRedemptionParams modifyRedemptionParams = buildModifyRedemptionParams();
                if (modifyRedemptionParams != null) {
                    postModifyRedemption(modifyRedemptionParams);
                }
                break;
        }
    }

    /**
     * Unlike `onLeftClick`, this checks for a null activity before finishing it.
     */
    final void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void pickConfirmDate() {
        showDatePicker();
    }

    /**
     * Opens on the stored confirm date, or on today if none has been picked yet (the value is 0).
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (confirmDate > 0) {
            calendar.setTimeInMillis(confirmDate);
        }
        // 更换theme
        Context context = activity;
        // On devices flagged by `DeviceUtils`, the dialog is built on a Holo light theme instead
        // of the activity's theme.
        if (DeviceUtils.useHoloDialogTheme()) {
            context = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
        }
        // The picked date is passed to `FundDateSetListener`, which holds this view model.
        DatePickerDialog dialog = new DatePickerDialog(context, new FundDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(946656000000L);
        // The latest date allowed is the current time, so a future confirm date cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
        // The window exists only after `show()`, so hiding the soft keyboard has to come after
        // that call.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Clears the net value first, so a value from an earlier date or fund cannot be submitted
     * while the new lookup is pending. If the date or the code is 0, no request is sent and the
     * value stays 0.
     */
    public void fetchDayValue(long date, long fundCode) {
        setNewValue(0);

        if (fundCode != 0 && date != 0) {
            String url = "https://api.fundbook.example/rest/fund/getDayValue" + "?date=" + String.valueOf(date) + "&code=" + fundCode;
            VolleyHelper.postWithToken(new ApiStringRequest(url, new DayValueCallback(this, QueryDayValueResponse.class)));
        }
    }

    @Override
    public void onLeftClick() {
        // Leaves the form without saving anything.
        activity.finish();
    }

    @Override
    public void onRightClick() {
        submit();
    }

    /**
     * Commas and spaces are removed before parsing, so "1,000 " becomes 1000.0. If `principle` is
     * null, the exception is caught and the user sees the same toast.
     */
    private FundAddPurchaseParams buildAddPurchaseParams() {

        //验证申购金额的合法性
        double value = 0.0;
        try {
            String moneyStr = principle.replaceAll(",", "").replaceAll(" ", "");
            value = Double.parseDouble(moneyStr);
        } catch (Exception e) {
            ToastHelper.showShortCenterToast("输入正确的申购金额");
            return null;
        }

        if (value <= 0) {
            ToastHelper.showShortCenterToast("输入正确的申购金额");
            return null;

        }

        //验证申购费率
        double buyFee = 0.0;
        // An empty fee counts as 0%. The fee text is parsed as entered, without removing commas.
        if (!StringUtil.isEmpty2(fee)) {
            try {
                buyFee = Double.parseDouble(fee);
            } catch (Exception e) {
                ToastHelper.showShortCenterToast("输入正确的申购费率");
                return null;
            }
        }


        // Allows 0 to 1.5 inclusive, in percent.
        if (buyFee < 0 || buyFee > 1.5) {
            ToastHelper.showShortCenterToast("申购费率请输入0－1.5%的数字");
            return null;
        }

        //验证申购确认日
        if (confirmDate == 0) {
            ToastHelper.showShortCenterToast("请输入申购确认日");
            return null;
        }

        //验证最新净值
        FundAddPurchaseParams params = new FundAddPurchaseParams();

        params.recordId = (int) fundRecord.getRecordId();
        params.confirmDate = confirmDate;
        // The fee is entered as a percent and sent as an int of hundredths, so 1.5 becomes 150.
        // The conversion truncates, so 1.234 becomes 123. setDetails divides by 100 to reverse this.
        params.fee = BigDecimal.valueOf(buyFee).movePointRight(2).intValue();
        params.value = value;
        params.newValue = newValue;
        params.bookId = fundRecord.getBookId();


        // Checked last, after the params are built. Zero here means the day value has not arrived
        // from `fetchDayValue`.
        if (params.newValue == 0) {
            ToastHelper.showShortCenterToast("无法获取最新净值");
            return null;
        }

        return params;
    }

    /**
     * Turns the edited shares, fee and date into a modify-redemption request. Nothing in the fee
     * is multiplied, so it is sent as the entered money amount.
     */
    public FundModifyRedemptionParams buildModifyRedemptionParams() {
        float value;
        try {
            value = Float.parseFloat(principle.replaceAll(",", "").replaceAll(" ", ""));
        } catch (Exception e) {
            ToastHelper.showShortCenterToast("输入正确的" + "赎回" + "份额");
            return null;
        }

        if (value <= 0) {
            ToastHelper.showShortCenterToast("输入正确的" + "赎回" + "份额");
            return null;
        }

        //验证赎回或者申购费率
        float fee = 0.0f;
        if (!StringUtil.isEmpty2(this.fee)) {

            try {
                fee = Float.parseFloat(this.fee);
            } catch (Exception e) {
                ToastHelper.showShortCenterToast("输入正确的" + "赎回" + "费用");
                return null;
            }
        }

        // A missing net value gets the same toast as a missing date.
        if (confirmDate == 0 || newValue == 0) {
            ToastHelper.showShortCenterToast("请输入" + "赎回" + "确认日");
            return null;
        }

        FundModifyRedemptionParams params = new FundModifyRedemptionParams();

        // `details` comes from `setDetails`; without that call this line throws.
        params.detailId = details.id;
        params.confirmDate = confirmDate;
        params.originFeeWorth = fee;

        //根据代码最新净值计算赎回份额
        if (TYPE_MODIFY_PURCHASE.equals(type)) {
            float valueR = value / ((float) newValue / 10000.0f);
            params.shares = valueR / (fee + 1);
        } else {
            params.shares = value;
        }

        return params;
    }

    /**
     * Builds a new redemption after checking the shares against the fund's current holding.
     */
    private FundRedemptionParams buildAddRedemptionParams() {
        //验证赎回份额的合法性
        float shares = 0.0f;
        try {
            shares = Float.parseFloat(principle.replaceAll(",", "").replaceAll(" ", ""));
        } catch (Exception e) {
            ToastHelper.showShortCenterToast("输入正确的" + "赎回" + "份额");
            return null;
        }

        if (shares <= 0) {
            ToastHelper.showShortCenterToast("输入正确的" + "赎回" + "份额");
            return null;
        }

        // A small overshoot is treated as rounding and clamped to the holding. With 100.00 held,
        // 100.005 becomes 100.00, while 100.02 is rejected.
        if (shares > fundRecord.getShares()) {
            if ((shares - fundRecord.getShares()) < 0.01) {
                shares = fundRecord.getShares();
            } else {
                ToastHelper.showShortCenterToast("输入正确的" + "赎回" + "份额");
                return null;
            }
        }

        //验证赎回或者申购费率
        float fee = 0.0f;
        if (!StringUtil.isEmpty2(this.fee)) {

            try {
                fee = Float.parseFloat(this.fee);
            } catch (Exception e) {
                ToastHelper.showShortCenterToast("输入正确的" + "赎回" + "费用");
                return null;
            }
        }

        // The redemption fee is a money amount: it has a lower bound of 0 and no upper bound.
        if (fee < 0) {
            ToastHelper.showShortCenterToast("输入正确的" + "赎回" + "费用");
            return null;
        }

        if (confirmDate == 0) {
            ToastHelper.showShortCenterToast("请输入" + "赎回" + "确认日");
            return null;
        }

        FundRedemptionParams params = new FundRedemptionParams();

        params.recordId = (int) fundRecord.getRecordId();
        params.confirmDate = confirmDate;
        params.feeWorth = fee;
        params.shares = shares;

        return params;
    }

    /**
     * Builds the edited purchase. The amount is sent as `recordWorth`, and the fee rate is sent in
     * hundredths of a percent, matching what `setDetails` divides back.
     */
    public FundModifyPurchaseParams buildModifyPurchaseParams() {
        float value;
        try {
            value = Float.parseFloat(principle.replaceAll(",", "").replaceAll(" ", ""));
        } catch (Exception e) {
            ToastHelper.showShortCenterToast("输入正确的" + "申购" + "金额");
            return null;
        }

        if (value <= 0) {
            ToastHelper.showShortCenterToast("输入正确的" + "申购" + "金额");
            return null;
        }

        //验证赎回或者申购费率
        float fee;
        // An empty fee field counts as a 0% rate.
        if (StringUtil.isEmpty2(this.fee)) {
            fee = 0.0f;
        } else {
            try {
                fee = Float.parseFloat(this.fee);
            } catch (Exception e) {
                ToastHelper.showShortCenterToast("输入正确的" + "申购" + "费率");
                return null;
            }
        }

        if (fee < 0 || fee > 1.5) {
            ToastHelper.showShortCenterToast("申购" + "费率请输入0－1.5%的数字");
            return null;
        }

        // Both a confirm date and a loaded net value are required before the request is built.
        if (confirmDate == 0 || newValue == 0) {
            ToastHelper.showShortCenterToast("请输入" + "申购" + "确认日");
            return null;
        }


        FundModifyPurchaseParams params = new FundModifyPurchaseParams();

        params.detailId = details.id;
        params.confirmDate = confirmDate;
        // Going through `String.valueOf` keeps the short decimal text of the float. For 0.29f this
        // gives 29, where the float's exact binary value would truncate to 28.
        params.originFeeValue = new BigDecimal(String.valueOf(fee)).movePointRight(2).intValue();
        params.recordWorth = value;

        return params;
    }

    /**
     * Each post method shows a loading dialog and serialises its params to JSON with Gson as the
     * request body. It then sends the request through `VolleyHelper.postWithToken`, with a
     * callback that holds this view model.
     */
    private void postAddPurchase(FundAddPurchaseParams params) {
        dialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        ApiStringRequest postRequest = new ApiStringRequest(1, "https://api.fundbook.example/rest/fund/addRecord", new SaveRecordCallback(this, AddFundRecordResponse.class));
        postRequest.setRequestBody(new Gson().toJson(params));
        VolleyHelper.postWithToken(postRequest);
    }

    private void postAddRedemption(FundRedemptionParams params) {
        dialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        // Redemptions are posted to their own endpoint and handled by `RedeemFundCallback`.
        ApiStringRequest postRequest = new ApiStringRequest(1, "https://api.fundbook.example/rest/fund/redemption", new RedeemFundCallback(this, AddFundRecordResponse.class));
        postRequest.setRequestBody(new Gson().toJson(params));
        VolleyHelper.postWithToken(postRequest);
    }

    private void postModifyPurchase(FundModifyPurchaseParams params) {
        dialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        // The edited purchase detail goes to the purchase-detail endpoint and is handled by
        // `ModifyFundDetailCallback`.
        ApiStringRequest postRequest = new ApiStringRequest(
                1, "https://api.fundbook.example/rest/fund/modPurchaseDetail", new ModifyFundDetailCallback(this, AddFundRecordResponse.class));
        postRequest.setRequestBody(new Gson().toJson(params));
        VolleyHelper.postWithToken(postRequest);
    }

    private void postModifyRedemption(FundModifyRedemptionParams params) {
        dialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        // The edited redemption goes to the generic detail endpoint and is handled by
        // `ModifyFundRecordCallback`.
        ApiStringRequest postRequest = new ApiStringRequest(
                1, "https://api.fundbook.example/rest/fund/modDetail", new ModifyFundRecordCallback(this, AddFundRecordResponse.class));
        postRequest.setRequestBody(new Gson().toJson(params));
        VolleyHelper.postWithToken(postRequest);
    }

}
