/*
 * Holds the form state for adding a scheduled fund investment and drives its submission. Each
 * setter stores a value and notifies its data-binding property id, and the pickers report back
 * through small listener classes that call those setters. submit and submitAndClose validate
 * through buildParams. saveFund then makes sure an account book exists locally: if the book is
 * still marked "add" it is uploaded first through SyncBookCallback, otherwise addFixedRecord runs
 * directly. bookId and loadingDialog are package-visible because those callbacks read and change
 * them.
 */
package com.peldator.main.finance.fund.fastrecord;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.global.FundInfo;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.LoopPopupWindow;
import com.peldator.dialog.MenuChooseDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.finance.InvestBook;
import com.peldator.http.pojo.finance.SyncAccountBookParams;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.pojo.fund.FundShceduledParams;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.finance.fund.SearchFundActivity;
import com.peldator.util.DeviceUtils;
import com.peldator.util.MainHandler;
import com.peldator.util.RepeatFormatter;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduledFundViewModel extends BaseObservable {

	private String fundNameAndCode;
	private long startTime;
	/**
	 * Set only to "1w", "2w" or "1m" here and in FrequencySelectListener; onDateNumClick and that
	 * listener compare against these codes.
	 */
	String frequency;
	/**
	 * One-based: a position in the weekday list for weekly frequencies, or a day of the month for
	 * monthly.
	 */
	private int debitDateNum;
	private String principal;
	private String fee;
	private String remark;

	private Activity activity;
	private String fundName;
	private long fundCode;
	/**
	 * May be null until saveFund creates a book; SyncBookCallback sets it back to null after a
	 * rejected upload.
	 */
	String bookId;
	/**
	 * Created in addFixedRecord and dismissed by the response callbacks.
	 */
	Dialog loadingDialog;

	/**
	 * A new form defaults to monthly, debit day 1 and a start time of now.
	 */
	public ScheduledFundViewModel(Activity activity, String bookId) {
		this.activity = activity;
		setFrequency("1m");
		debitDateNum = 1;
		this.bookId = bookId;
		startTime = System.currentTimeMillis();
	}

	/**
	 * Builds the two-line display text, name then the code padded to six digits. Name and code are
	 * also kept separately for buildParams.
	 */
	public void setFundInfo(FundInfo fundInfo) {
		setFundNameAndCode(fundInfo.getName() + "\n"
				+ StringUtil.padLeadingZeros(fundInfo.getCode(), 6));
		this.fundName = fundInfo.getName();
		this.fundCode = fundInfo.getCode();
	}

	@Bindable
	public String getFundNameAndCode() {
		return fundNameAndCode;
	}

	public void setFundNameAndCode(String fundNameAndCode) {
		this.fundNameAndCode = fundNameAndCode;
		// Each setter passes its own fixed data-binding id so that views bound to that property
		// refresh.
		notifyPropertyChanged(80);
	}

	@Bindable
	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
		notifyPropertyChanged(217);
	}

	@Bindable
	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
		notifyPropertyChanged(76);
	}

	@Bindable
	public int getDebitDateNum() {
		return debitDateNum;
	}

	public void setDebitDateNum(int debitDateNum) {
		this.debitDateNum = debitDateNum;
		notifyPropertyChanged(54);
	}

	@Bindable
	public String getPrincipal() {
		return principal;
	}

	public void setPrincle(String principle) {
		this.principal = principle;
		notifyPropertyChanged(159);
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
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
		notifyPropertyChanged(173);
	}

	public void openSearchFund() {
		Intent intent = new Intent(activity, SearchFundActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * submit leaves the screen open and resets the form on success, while submitAndClose finishes
	 * the activity. When validation fails, both only show a toast.
	 */
	public void submit() {
		FundShceduledParams params = buildParams();
		if (params != null) {
			saveFund(params, false);
		}
	}

	public void submitAndClose() {
		FundShceduledParams params = buildParams();
		if (params != null) {
			saveFund(params, true);
		}
	}

	public void showDatePicker() {
		Calendar calendar = Calendar.getInstance();
		// The picker opens on the current start time, or on today when none is set.
		if (startTime > 0) {
			calendar.setTimeInMillis(startTime);
		}
		ContextThemeWrapper theme = activity;
		if (DeviceUtils.needsHoloDialogTheme()) {
			theme = new ContextThemeWrapper(activity,
					android.R.style.Theme_Holo_Light_Dialog);
		}
		DatePickerDialog dialog = new DatePickerDialog(theme,
				new ScheduledDateSetListener(this),
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.getDatePicker().setMinDate(946656000000L);
		// A max date of now keeps future start dates from being picked.
		dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		dialog.show();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	public void showFrequencyPicker() {
		List<String> list = new ArrayList<String>();
		list.add("每周一次");
		list.add("每两周一次");
		list.add("每月一次");
		// The item order must match the positions FrequencySelectListener maps to repeat codes.
		MenuChooseDialog dialog = new MenuChooseDialog(activity, null,
				RepeatFormatter.describeFrequency(frequency), list,
				new FrequencySelectListener(this));
		dialog.show();
	}

	public void onDateNumClick(View view) {
		hideSoftInput();
		ArrayList<String> dateList = new ArrayList<String>();
		// Weekly and biweekly show weekday names; any other frequency shows days 1 to 31, whose
		// index plus one becomes the debit day.
		if ("2w".equals(frequency) || "1w".equals(frequency)) {
			for (String name : RepeatFormatter.WEEKDAY_NAMES) {
				dateList.add(name);
			}
		} else {
			for (int dayOfMonth = 1; dayOfMonth < 32; dayOfMonth++) {
				dateList.add(String.valueOf(dayOfMonth) + "日");
			}
		}
		LoopPopupWindow popupWindow = new LoopPopupWindow(activity, dateList,
				0, "请选择定投频率");
		popupWindow.setListener(new DebitDateSelectListener(this));
		popupWindow.showPopupWindow(view.getRootView());
	}

	public void hideSoftInput() {
		// peekDecorView returns null before the window's decor exists, and the token is null when
		// the view is not attached; either case skips hiding.
		View decorView = activity.getWindow().peekDecorView();
		if (decorView != null && decorView.getWindowToken() != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) activity
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(
					decorView.getWindowToken(), 0);
		}
	}

	/**
	 * Checks each field in order and stops at the first problem with a toast and null, so submit
	 * sends nothing.
	 */
	private FundShceduledParams buildParams() {
		if (fundCode == 0 || StringUtil.isEmpty2(fundName)) {
			ToastHelper.showShortCenterToast("请选择申购基金");
			return null;
		}
		if (startTime == 0) {
			ToastHelper.showShortCenterToast("请输入起投时间");
			return null;
		}
		if (StringUtil.isEmpty2(frequency)) {
			ToastHelper.showShortCenterToast("请输入投资频率");
			return null;
		}
		if (debitDateNum < 0) {
			ToastHelper.showShortCenterToast("请输入扣款日");
			return null;
		}
		if (StringUtil.isEmpty2(principal)) {
			ToastHelper.showShortCenterToast("请输入申购金额");
			return null;
		}
		double amount = 0;
		try {
			// Commas and spaces are stripped first, so "1,000 " parses as 1000.0. A non-number, or
			// a value of zero or less, is rejected.
			String money = principal.replaceAll(",", "").replaceAll(" ", "");
			amount = Double.parseDouble(money);
		} catch (Exception e) {
			ToastHelper.showShortCenterToast("输入正确的申购金额");
			return null;
		}
		if (amount <= 0) {
			ToastHelper.showShortCenterToast("输入正确的申购金额");
			return null;
		}
		double feeRate = 0;
		if (!StringUtil.isEmpty2(fee)) {
			try {
				feeRate = Double.parseDouble(fee);
			} catch (Exception e) {
				ToastHelper.showShortCenterToast("输入正确的申购费率");
				return null;
			}
		}
		// An empty fee counts as 0, and the rate must lie between 0 and 1.5 inclusive.
		if (feeRate < 0 || feeRate > 1.5) {
			ToastHelper.showShortCenterToast("申购费率请输入0－1.5%的数字");
			return null;
		}
		FundShceduledParams params = new FundShceduledParams();
		params.bookId = bookId;
		params.code = (int) fundCode;
		params.beginDate = startTime;
		// The rate is sent as an integer in hundredths: 1.2 becomes 120 and 0.15 becomes 15.
		// intValue drops further digits, so 0.155 also becomes 15.
		params.fee = BigDecimal.valueOf(feeRate).movePointRight(2).intValue();
		params.value = amount;
		params.remarks = remark;
		params.frequency = frequency;
		params.debitDateNum = debitDateNum;
		return params;
	}

	private void saveFund(final FundShceduledParams params,
			final boolean closeAfter) {
		// With no bookId, a new book is created and its uuid is copied into params, where
		// buildParams had put null. A known id with no local book gets a book created under that
		// id.
		AccountBook book;
		if (bookId == null) {
			book = AccountBookOp
					.creatAccountBook("FUN");
			bookId = book.getUuid();
			params.bookId = bookId;
		} else {
			book = AccountBookOp.queryAccountBookById(bookId);
			if (book == null) {
				book = AccountBookOp.creatAccountBookById(bookId,
						"FUN");
			}
		}
		String opstatus = book.getOpstatus();
		// a book not yet synced has to be uploaded before the record can be added
		if ("add".equals(opstatus)) {
			List<InvestBook> added = new ArrayList<InvestBook>();
			added.add(new InvestBook(book));
			// 1 = POST
			ApiStringRequest request = new ApiStringRequest(1,
					"https://api.fund-ledger.example/rest/accountBook/sync", new SyncBookCallback(this,
							UploadAccountBookResponse.class, params,
							closeAfter, book));
			SyncAccountBookParams postParams = new SyncAccountBookParams();
			postParams.added = added;
			String body = new Gson().toJson(postParams);
			request.setRequestBody(body);
			VolleyHelper.postWithToken(request);
		} else {
			addFixedRecord(params, closeAfter);
		}
	}

	final void addFixedRecord(FundShceduledParams params, boolean closeAfter) {
		loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(
				activity, false);
		ApiStringRequest request = new ApiStringRequest(1,
				"https://api.fund-ledger.example/rest/fund/addFixRecord", new AddFundRecordCallback(this,
						AddFundRecordResponse.class, closeAfter));
		String body = new Gson().toJson(params);
		request.setRequestBody(body);
		VolleyHelper.postWithToken(request);
		ZhugeTracker.track("添加基金－定投");
	}

	/**
	 * Clears the fund and restores the constructor defaults for frequency, debit day and start
	 * time. Principal and remark are cleared too, so the next entry starts empty.
	 */
	final void resetForm() {
		fundCode = 0;
		fundName = null;
		setFundNameAndCode(null);
		setDebitDateNum(1);
		setFrequency("1m");
		setPrincle(null);
		setRemark(null);
		setStartTime(System.currentTimeMillis());
	}

	/**
	 * Finishes the activity first; 150 ms later BookQueryHandler rebroadcasts the book, but only
	 * when a book id is known.
	 */
	final void finishActivity() {
		if (activity != null) {
			activity.finish();
			if (!StringUtil.isEmpty2(bookId)) {
				MainHandler.sendWhatDelayed(3399,
						150L, new BookQueryHandler(this));
			}
		}
	}
}
