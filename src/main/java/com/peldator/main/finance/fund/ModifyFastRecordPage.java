/*
 * Form model for editing a fast fund record: it shows the fund name and code, prefills shares and
 * remark from the fetched details, and on the right title button turns the input into modify
 * parameters and posts them as JSON. The loading dialog it opens is kept in dialog, which
 * ModifyFastRecordCallback closes before saving the result and finishing the activity through
 * finishActivity. The left button just closes the screen.
 */
package com.peldator.main.finance.fund;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.Bindable;

import com.peldator.R;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.pojo.fund.FundModifyFastRecordParams;
import com.peldator.http.pojo.fund.FundRecordDetails;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.google.gson.Gson;

/**
 * ViewModel for editing a fast fund record.
 * 快速记录的修改
 *
 */
public class ModifyFastRecordPage extends TitleBarViewModel {

    /**
     * Package-private so ModifyFastRecordCallback can set the result on it.
     */
    Activity activity;
    /**
     * Loading dialog for the request in flight; set by submit and dismissed by the callback.
     */
    Dialog dialog;

    private String fundNameAndCode;
    private String shares;
    private String principal;
    private String profitWorth;
    private boolean positive;
    private String remark;

    /**
     * Only read in the constructor to prefill the form.
     */
    private FundRecordDetails fundDetails;
    /**
     * Supplies the name, code and recordId sent with the edit.
     */
    private InVestFundRecord record;

    public ModifyFastRecordPage(Activity activity, FundRecordDetails fundDetails, InVestFundRecord record) {
        this.activity = activity;
        this.fundDetails = fundDetails;
        setLetfIcon(R.drawable.icon_back);
        setTitle("修改快速记");
        setRightText("完成");
        // initialize data
        setRemark(fundDetails.remarks);
        setShares(NumberFormatUtil.formatFloatTwoDecimalsTrimmed(fundDetails.shares));
        this.record = record;
        setFundNameAndCode(record.getCodeName() + "\n" + StringUtil.padLeadingZeros(record.getCode(), 6));
    }

    @Bindable
    public String getFundNameAndCode() {
        return fundNameAndCode;
    }

    public void setFundNameAndCode(String fundNameAndCode) {
        this.fundNameAndCode = fundNameAndCode;
        notifyPropertyChanged(80);
    }

    @Bindable
    public String getShares() {
        return shares;
    }

    public void setShares(String shares) {
        this.shares = shares;
        notifyPropertyChanged(188);
    }

    @Bindable
    public String getPrincipal() {
        return principal;
    }

    public void setPrincle(String principal) {
        this.principal = principal;
        notifyPropertyChanged(159);
    }

    @Bindable
    public String getProfitWorth() {
        return profitWorth;
    }

    public void setProfitWorth(String profitWorth) {
        this.profitWorth = profitWorth;
        notifyPropertyChanged(164);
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
    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
        notifyPropertyChanged(155);
    }

    /**
     * Flips the sign flag that buildParams applies to the profit amount.
     */
    public void togglePositive() {
    	setPositive(!positive);
    }

    /**
     * Returns null after a toast on any invalid input. It returns parameters only when shares
     * parse to a positive number and at least one of principal and profit is filled in.
     */
    private FundModifyFastRecordParams buildParams() {
        FundModifyFastRecordParams params = null;
        if (StringUtil.isEmpty2(shares)) {
        	ToastHelper.showShortCenterToast("输入持仓份额");
        } else {
        	float f = 0;
            try {
                // Commas and spaces are stripped from shares only, so "1,234.5" parses as 1234.5;
                // principal and profit are parsed as typed, so "1,200" there fails with a toast.
                f = Float.parseFloat(shares.replaceAll(",", "").replaceAll(" ", ""));
            } catch (Exception e) {
                ToastHelper.showShortCenterToast("输入正确的持仓份额");
                return null;
            }
            // Zero or negative shares are rejected.
            if (f <= 0) {
                ToastHelper.showShortCenterToast("输入正确的持仓份额");
            } else {
            	float w = 0;
            	if (!StringUtil.isEmpty2(principal)) {
	                try {
	                    w = Float.parseFloat(principal);
	                } catch (Exception e) {
	                    ToastHelper.showShortCenterToast("输入正确的申购金额");
	                    return null;
	                }
                }
                
                float p = 0;
                if (!StringUtil.isEmpty2(profitWorth)) {
                    try {
                        p = Float.parseFloat(profitWorth);
                    } catch (Exception e) {
                        ToastHelper.showShortCenterToast("输入正确的持仓盈亏");
                        return null;
                    }
                }
                // If only principal is filled, p stays 0 and the principal is sent as recordWorth.
                if (StringUtil.isEmpty2(profitWorth) && StringUtil.isEmpty2(principal)) {
                    ToastHelper.showShortCenterToast("申购金额和持仓盈亏请任填一个");
                } else {
                    // Profit is entered as a size and the positive flag gives its sign, so 300
                    // with the flag off is sent as -300.
                    if (!positive) {
                        p = -p;
                    }
                    params = new FundModifyFastRecordParams();
                    // recordId is narrowed to int for the request.
                    params.recordId = (int)record.getRecordId();
                    params.shares = f;
                    params.recordWorth = w;
                    params.profitWorth = p;
                    params.remarks = remark;
                    // Remarks are never sent as null; a missing remark goes as an empty string.
                    if(params.remarks==null){
                    	params.remarks = "";
                    }
                    params.bonusType = 0;
                }
            }
        }
        return params;
    }

    private void submit(FundModifyFastRecordParams params) {
        // Stored in the field so the callback can dismiss it whatever the outcome.
        dialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
        ApiStringRequest apiStringRequest = new ApiStringRequest(1, "https://api.ledger.example/rest/fund/modFastRecord",
                new ModifyFastRecordCallback(this, AddFundRecordResponse.class));
        // The whole parameter object is serialized with Gson as the request body.
        apiStringRequest.setRequestBody(new Gson().toJson(params));
        VolleyHelper.postWithToken(apiStringRequest);
    }

    final void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onLeftClick() {
        finishActivity();
    }

    @Override
    public void onRightClick() {
        // Nothing is sent when validation fails; buildParams has already shown why.
        FundModifyFastRecordParams params = buildParams();
        if (params != null) {
            submit(params);
        }
    }
}
