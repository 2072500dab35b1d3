/*
 * Backs a data-bound form for quickly recording a fund holding: the user picks a fund, enters
 * shares and either the principal or the holding profit, and the model validates them and posts a
 * record to the server. Picking a fund starts a day-value request whose answer, through
 * DayValueCallback2, is kept in mode and used to derive market value and principal. Saving runs
 * buildParams, then syncBookThenSave, which uploads a book still marked "add" through
 * UploadBookCallback2 before submitRecord runs. AddRecordCallback2 then closes the page or resets
 * the form. The callbacks share bookId and progressDialog with this model.
 */
package com.peldator.main.finance.fund.fastrecord;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.widget.EditText;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.global.FundInfo;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.finance.InvestBook;
import com.peldator.http.pojo.finance.SyncAccountBookParams;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.pojo.fund.FundShorthandParams;
import com.peldator.http.pojo.fund.QueryDayValueResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.finance.fund.SearchFundActivity;
import com.peldator.util.MainHandler;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FastRecordViewModel extends BaseObservable {
	public static final String PLUS_SIGN = "+";
	public static final String MINUS_SIGN = "-";
	
    /**
     * Sign of the holding profit: false negates the entered profit when parameters are built and
     * changes how the principal is derived.
     */
    private boolean positive;
	private long fundCode;
	private String fundName;
    private String fundNameAndCode;
    private String shares;
    private String values;
    private String principle;
	private String profitWorth;
	private String remark;
	/**
	 * Package-visible because the callbacks read it, and UploadBookCallback2 clears it when a book
	 * upload is rejected; null means no book exists yet.
	 */
	String bookId;
	private Activity activity;

	/**
	 * Day value of the selected fund as returned by the server, scaled so that shares * mode /
	 * 10000 gives market value; 0 means none is held.
	 */
	private int mode;
	
	/**
	 * Loading dialog created by submitRecord and dismissed by whichever callback receives the
	 * response.
	 */
	Dialog progressDialog;

	private EditText profitWorthView;
	
	public FastRecordViewModel(Activity activity, String bookId) {
		super();
		this.bookId = bookId;
		this.positive = true;
		this.activity = activity;
	}

	public void setFundInfo(FundInfo info) {
		// Shows the name and the code on two lines, the code padded with leading zeros.
		setFundNameAndCode(info.getName() + "\n" + StringUtil.padLeadingZeros(info.getCode(), 6));
		fundName = info.getName();
		fundCode = info.getCode();
		// Clears the day value and the previous fund's sign, principal and profit before the new
		// day value is requested.
		setMode(0);
		setPositive(true);
		setPrincle("");
		setProfitWorth("");
		loadDayValue(System.currentTimeMillis(), fundCode);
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
		// 设置最新市值
		if (StringUtil.isEmpty2(shares)) {
			setValues("");
		} else {
			float shareCount;
			try {
				// Commas and spaces are not stripped here, unlike in buildParams, so text such as
				// "1,000" falls to the catch and clears the market value.
				shareCount = Float.parseFloat(shares);
			} catch (Exception e) {
				setValues("");
				return;
			}
			// Example: shares "1000" with mode 15000 gives 1000 * 15000 / 10000 = 1500. It uses
			// the day value held at this moment, so it shows 0 until the day value has arrived.
			setValues("最新市值:"
					+ NumberFormatUtil.formatFloatTwoDecimalsTrimmed(shareCount * mode / 10000));
		}
	}

	@Bindable
	public String getPrincle() {
		return principle;
	}

	public void setPrincle(String prince) {
		this.principle = prince;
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

	public void openFundSearch() {
		Intent intent = new Intent(activity, SearchFundActivity.class);
		intent.putExtra("BookId", bookId);
		activity.startActivity(intent);
	}

	public void saveAndContinue() {
		FundShorthandParams params = buildParams();
		if (params != null) {
			syncBookThenSave(params, false);
		}
	}

	public void saveAndClose() {
		FundShorthandParams params = buildParams();
		if (params != null) {
			syncBookThenSave(params, true);
		}
	}

	/**
	 * Refocuses the profit field with the cursor at the end of its text, then recomputes the
	 * principal for the new sign.
	 */
	public void togglePositive() {
		setPositive(!positive);
		if (profitWorthView != null) {
			profitWorthView.requestFocus();
			if (getProfitWorth() != null) {
				profitWorthView.setSelection(getProfitWorth().length());
			}
		}
		updatePrincle();
	}

	@Bindable
	public String getValues() {
		return values;
	}

	public void setValues(String values) {
		this.values = values;
		notifyPropertyChanged(247);
	}
	
	/**
	 * 根据当前输入的参数构建成参数实体
	 */
	private FundShorthandParams buildParams(){
		// Returns null after a toast at the first failed check; checks run in order: fund, shares,
		// principal, profit, then that at least one of principal and profit is given.
		FundShorthandParams params = null;
		if (fundCode == 0 || StringUtil.isEmpty2(fundName)) {
			ToastHelper.showShortCenterToast("请选择申购基金");
			return params;
		}
		if (StringUtil.isEmpty2(shares)) {
			ToastHelper.showShortCenterToast("输入持仓份额");
			return params;
		}
		float sharesF;
		try {
			// 去掉逗号和空格
			sharesF = Float.parseFloat(shares.replaceAll(",", "").replaceAll(" ", ""));
            // Zero or negative shares are rejected the same way as unparsable input.
            if(sharesF <= 0) {
            	ToastHelper.showShortCenterToast("输入正确的持仓份额");
                return params;
            }
		} catch (Exception e) {
			ToastHelper.showShortCenterToast("输入正确的持仓份额");
			return params;
		}
		// Principal is optional; empty text leaves it at 0.
		double investWorthF = 0D;
		if (!StringUtil.isEmpty2(principle)) {
			try {
				// 去掉逗号和空格
				investWorthF = Double.parseDouble(principle.replaceAll(",", "")
						.replaceAll(" ", ""));
			} catch (Exception e) {
				ToastHelper.showShortCenterToast("输入正确的申购金额");
				return params;
			}
		}
		float profitF = 0F;
		if (!StringUtil.isEmpty2(profitWorth)) {
			try {
				// 去掉逗号和空格
				profitF = Float.parseFloat(profitWorth.replaceAll(",", "").replaceAll(" ",
						""));
			} catch (Exception e) {
				ToastHelper.showShortCenterToast("输入正确的持仓盈亏");
				return params;
			}
		}
		// This check comes after parsing, so malformed numbers are reported before a missing pair.
		if (StringUtil.isEmpty2(profitWorth) && StringUtil.isEmpty2(principle)) {
			ToastHelper.showShortCenterToast("申购金额和持仓盈亏请任填一个");
			return params;
		}
		// Example: profit "200" with positive false is sent as -200.
		profitF = positive ? profitF : -profitF;

		// 参数组装
		params = new FundShorthandParams();
		params.bookId = bookId;
		// The long code is narrowed to int. Further down, the principal goes into recordWorth only
		// while mode is 0, that is, when no day value is held.
		params.code = (int) fundCode;
		// 持仓份额度
		params.shares = sharesF;
		// 持仓盈亏
		params.profitWorth = profitF;
		// 备注
		params.remarks = remark;
		// 申购金额
		if (getMode() == 0)
			params.recordWorth = investWorthF;
		// 分红方式
		params.bonusType = 0;
		return params;
	}
	
	/**
	 * 账本未同步时先同步账本，再提交记录
	 */
	private void syncBookThenSave(final FundShorthandParams params, final boolean finishAfterSave) {
		AccountBook book;
		// With no book yet, a new local book of type "FUN" is created and its uuid becomes bookId;
		// params was built with the old null id, so it is updated here.
		if (bookId == null) {
			book = AccountBookOp.creatAccountBook("FUN");
			bookId = book.getUuid();
			params.bookId = bookId;
		} else {
			book = AccountBookOp.queryAccountBookById(bookId);
			// A bookId unknown to the local database gets a local book created under that same id.
			if (book == null) {
				book = AccountBookOp.creatAccountBookById(bookId, "FUN");
			}
		}
		// A book still marked "add" exists only locally, so it goes to the sync endpoint first and
		// UploadBookCallback2 calls submitRecord once the server confirms it; any other status
		// submits directly.
		if ("add".equals(book.getOpstatus())) {
			List<InvestBook> books = new ArrayList<>();
			books.add(new InvestBook(book));

			// 先同步账本
			ApiStringRequest request = new ApiStringRequest(
					1, "https://api.service.example/rest/accountBook/sync",
					new UploadBookCallback2(this, UploadAccountBookResponse.class, params,
							finishAfterSave, book));
			SyncAccountBookParams syncParams = new SyncAccountBookParams();
			syncParams.added = books;
			request.setRequestBody(new Gson().toJson(syncParams));
			VolleyHelper.postWithToken(request);
		} else {
			submitRecord(params, finishAfterSave);
		}
	}

	/**
	 * 向服务器提交快速记录
	 */
	final void submitRecord(FundShorthandParams params, boolean finishAfterSave) {
		// Stored so the response callbacks can dismiss it.
		progressDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
		ApiStringRequest request = new ApiStringRequest(1,
				"https://api.service.example/rest/fund/addFastRecord",
				new AddRecordCallback2(this, AddFundRecordResponse.class, finishAfterSave));
		request.setRequestBody(new Gson().toJson(params));
		VolleyHelper.postWithToken(request);
		// Logs a tracking event for each submission sent.
		ZhugeTracker.track("添加基金－快速记");
	}

	/**
	 * 恢复到初始状态
	 */
	final void resetForm() {
		// Clears the chosen fund and inputs for the next record; the profit text, the day value
		// and bookId are kept.
		fundCode = 0;
		fundName = null;
		setFundNameAndCode(null);
		setPositive(true);
		setShares(null);
		setPrincle(null);
		setRemark(null);
	}

	/**
	 * 结束页面并延迟通知账本更新
	 */
	final void finishAfterSave() {
		// The page is finished first, and a delayed BookReloadHandler then broadcasts the book;
		// nothing is scheduled when there is no book id.
		if (activity != null) {
			activity.finish();
			if (!StringUtil.isEmpty2(bookId)) {
				MainHandler.sendWhatDelayed(3399, 150L, new BookReloadHandler(this));
			}
		}
	}
	
	/**
	 * 加载基金日净值
	 */
	public void loadDayValue(long date, long fundCode) {
		// Clearing the old day value first keeps a previous fund's value from being used while the
		// request is pending or after it fails; a zero code or date sends no request.
		setMode(0);
		if (fundCode != 0 && date != 0) {
			String url = "https://api.service.example/rest/fund/getDayValue?date=" + String.valueOf(date)
					+ "&code=" + fundCode;
			VolleyHelper.postWithToken(new ApiStringRequest(url, new DayValueCallback2(this,
					QueryDayValueResponse.class)));
		}
	}

	/**
	 * 设置当天净值（份值）
	 */
	final void setMode(int mode) {
		this.mode = mode;
	}
	
	public int getMode() {
		return mode;
	}

	/**
	 * 更新申购金额
	 */
	public void updatePrincle() {
		String investWorth = getProfitWorth();
		// Principal is market value minus a positive profit or plus a negative one. Example:
		// shares 1000 with mode 15000 gives market value 1500; profit 200 yields 1300 if positive
		// and 1700 if not. Without a day value or shares the principal is cleared.
		if (getMode() != 0 && !StringUtil.isEmpty2(getShares())) {
			float assetsF, sharesF;
			try {
				// 去掉逗号和空格
				assetsF = StringUtil.isEmpty2(investWorth) ? 0 :
						Float.parseFloat(investWorth.replaceAll(",", "").replaceAll(" ", ""));
				// Shares are parsed without stripping commas, so formatted input clears the
				// principal.
				sharesF = Float.parseFloat(getShares());
			} catch (Exception e) {
				setPrincle("");
				return;
			}
			if (sharesF > 0) { // 份额不为正时不更新申购金额
				float worth;
				if (isPositive()) {
					worth = sharesF * getMode() / 10000 - assetsF;
				} else {
					worth = assetsF + sharesF * getMode() / 10000;
				}
				setPrincle(NumberFormatUtil
						.formatFloatTwoDecimalsTrimmed(worth));
			}
		} else {
			setPrincle("");
		}
	}

	/**
	 * Kept so togglePositive can move focus and cursor to the profit field; while it is null that
	 * step is skipped.
	 */
	public void setProfitWorthView(EditText profitWorth) {
		this.profitWorthView = profitWorth;
	}

}
