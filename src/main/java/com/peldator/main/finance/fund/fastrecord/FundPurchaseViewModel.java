/*
 * Backs the fund purchase entry form through data binding: each setter stores its field and
 * notifies the binding by property id, and the activity supplies the context for pages and
 * dialogs. Choosing a fund or a date calls loadDayValue, whose DayValueCallback fills in the net
 * value. savePurchase and saveAndClose validate the form in buildPurchaseParams, then
 * syncBookThenSave either uploads an unsynced account book first through UploadBookCallback, which
 * then calls saveRecord, or calls saveRecord directly. AddRecordCallback then resets the form or
 * closes the page. The fields bookId and loadingDialog are shared with these callbacks.
 */
package com.peldator.main.finance.fund.fastrecord;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.global.FundInfo;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.finance.InvestBook;
import com.peldator.http.pojo.finance.SyncAccountBookParams;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.pojo.fund.AddFundRecordResponse;
import com.peldator.http.pojo.fund.FundPurchaseParams;
import com.peldator.http.pojo.fund.QueryDayValueResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.finance.fund.SearchFundActivity;
import com.peldator.util.DeviceUtils;
import com.peldator.util.StringUtil;
import com.peldator.util.MainHandler;
import com.peldator.util.ZhugeTracker;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FundPurchaseViewModel extends BaseObservable {
	// 新添加账本归属的id
	String bookId;

	/**
	 * Created on each save in syncBookThenSave and dismissed by the response callbacks; it is null
	 * until the first save.
	 */
	Dialog loadingDialog;

	/**
	 * 显示基金名称
	 */
	private String showFundName;

	/**
	 * 基金代码
	 */
	long fundCode;

	/**
	 * 基金名称
	 */
	private String fundName;

	/**
	 * 申购费率
	 */
	private String fee;

	/**
	 * 申购本金
	 */
	private String principal;

	/**
	 * 申购确认日期,timestemp值
	 */
	private long confirmDate;

	/**
	 * 备注
	 */
	private String remarks;

	/**
	 * Net value for the confirm date, filled in by DayValueCallback. The value 0 means not loaded,
	 * and it blocks saving.
	 */
	private int newValue;

	private Activity activity;

	public FundPurchaseViewModel(Activity activity, String bookId) {
		this.activity = activity;
		this.bookId = bookId;
	}

	/**
	 * The shown name is the fund name, a newline, and the code passed through padLeadingZeros with
	 * width 6. The net value is reloaded only when the code differs from the stored one, so
	 * picking the same fund again sends no request.
	 */
	public void setFundInfo(FundInfo info) {
		setShowFundName(info.getName() + "\n" + StringUtil.padLeadingZeros(info.getCode(), 6));

		fundName = info.getName();

		if (fundCode != info.getCode()) {
			fundCode = info.getCode();
			loadDayValue(getConfirmDate(), fundCode);
		}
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
	public long getFundCode() {
		return this.fundCode;
	}

	/**
	 * Takes an int, although the field it sets is a long.
	 */
	public void setFundCode(int fundCode) {
		this.fundCode = fundCode;
		notifyPropertyChanged(79);
	}

	@Bindable
	public String getFee() {
		return this.fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
		notifyPropertyChanged(70);
	}

	@Bindable
	public String getPrincipal() {
		return this.principal;
	}

	public void setPrincle(String prinicipal) {
		this.principal = prinicipal;
		notifyPropertyChanged(159);
	}

	@Bindable
	public long getConfirmDate() {
		return this.confirmDate;
	}

	public void setConfirmDate(long confirmDate) {
		this.confirmDate = confirmDate;
		notifyPropertyChanged(35);
	}

	@Bindable
	public String getRemarks() {
		return this.remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
		notifyPropertyChanged(174);
	}

	@Bindable
	public int getNewValue() {
		return this.newValue;
	}

	public void setNewValue(int newValue) {
		this.newValue = newValue;
		notifyPropertyChanged(118);
	}

	/**
	 * 构建申购参数
	 *
	 * @return
	 */
	private FundPurchaseParams buildPurchaseParams() {
		// Every failed check shows a toast and leaves params null, so a null result means the user
		// has already been told what is wrong. The checks run in the order fund, principal, fee,
		// date, net value, and only the first failing check is reported.
		FundPurchaseParams params = null;
		if (fundCode == 0 || StringUtil.isEmpty2(fundName)) {
			ToastHelper.showShortCenterToast("请选择申购基金");
		} else {
			if (StringUtil.isEmpty2(principal)) {
				ToastHelper.showShortCenterToast("请输入申购金额");
			} else {
				double p = 0;
				try {
					// Commas and spaces are stripped first, so "1,000 " parses to 1000.0.
					p = Double.parseDouble(principal.replaceAll(",", "").replaceAll(" ", ""));
				} catch (Exception e) {
					ToastHelper.showShortCenterToast("输入正确的申购金额");
					return params;
				}

				if (p <= 0) {
					ToastHelper.showShortCenterToast("输入正确的申购金额");
				} else {
					double f = 0;
					// An empty fee counts as zero.
					if (StringUtil.isEmpty2(fee)) {
						f = 0;
					} else {
						try {
							f = Double.parseDouble(fee);
						} catch (Exception e) {
							ToastHelper.showShortCenterToast("输入正确的申购费率");
							return params;
						}
					}

					// The fee is read as a percent and accepted from 0 to 1.5 inclusive; for
					// example, 2 is rejected here.
					if (f < 0 || f > 1.5) {
						ToastHelper.showShortCenterToast("申购费率请输入0－1.5%的数字");
					} else {
						if (confirmDate == 0) {
							ToastHelper.showShortCenterToast("请输入申购确认日");
						} else {
							params = new FundPurchaseParams();
							params.bookId = bookId;
							params.code = (int) fundCode;
							params.confirmDate = confirmDate;
							// Fee is sent in hundredths of a percent: 1.5 becomes 150, 0.5 becomes
							// 50. Digits past the second decimal are dropped.
							params.fee = BigDecimal.valueOf(f).movePointRight(2).intValue();
							params.value = p;
							params.remarks = remarks;
							params.newValue = newValue;
							// The params are already built at this point, so a missing net value
							// discards them after the fact.
							if (params.newValue == 0) {
								params = null;
								ToastHelper.showShortCenterToast("无法获取最新净值");
							}
						}
					}
				}
			}
		}
		return params;
	}

	public void openFundSearch() {
		Intent intent = new Intent(activity, SearchFundActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 保存后重置表单，继续添加
	 */
	public void savePurchase() {
		FundPurchaseParams params = buildPurchaseParams();
		if (params != null) {
			syncBookThenSave(params, false);
		}
	}

	/**
	 * 保存后关闭页面
	 */
	public void saveAndClose() {
		FundPurchaseParams params = buildPurchaseParams();
		if (params != null) {
			syncBookThenSave(params, true);
		}
	}

	/**
	 * 新账本先同步到服务器，再提交记录
	 *
	 * @param params
	 */
	private void syncBookThenSave(FundPurchaseParams params, boolean finishAfterSave) {
		// A new dialog is created for each save and stored in the field that the callbacks
		// dismiss.
		loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
		AccountBook book;

		// With no book id, a new local book is created and its uuid becomes the book for this save
		// and for later saves.
		if (bookId == null) {
			book = AccountBookOp.creatAccountBook("FUN");
			bookId = book.getUuid();
			params.bookId = bookId;
		} else {
			book = AccountBookOp.queryAccountBookById(bookId);
			if (book == null) {
				// A known id that is missing from the local store is recreated locally under the
				// same id.
				book = AccountBookOp.creatAccountBookById(bookId, "FUN");
			}
		}

		// Only a book whose opstatus is "add" is uploaded first. In that case the record is sent
		// from UploadBookCallback once the server confirms the book.
		if ("add".equals(book.getOpstatus())) {
			List<InvestBook> list = new ArrayList<>();
			list.add(new InvestBook(book));
			ApiStringRequest request = new ApiStringRequest(1, "https://api.fundledger.example/rest/accountBook/sync",
					new UploadBookCallback(this, UploadAccountBookResponse.class, params, finishAfterSave, book));
			SyncAccountBookParams syncParams = new SyncAccountBookParams();
			syncParams.added = list;
			request.setRequestBody(new Gson().toJson(syncParams));
			VolleyHelper.postWithToken(request);
		} else {
			saveRecord(params, finishAfterSave);
		}

	}

	/**
	 * 提交添加记录请求
	 *
	 * @param params
	 */
	final void saveRecord(FundPurchaseParams params, boolean finishAfterSave) {
		// The form params are posted as JSON. The tracking event fires right after sending, before
		// any reply arrives.
		ApiStringRequest request = new ApiStringRequest(1, "https://api.fundledger.example/rest/fund/addRecord",
				new AddRecordCallback(this, AddFundRecordResponse.class, finishAfterSave));
		request.setRequestBody(new Gson().toJson(params));
		VolleyHelper.postWithToken(request);

		ZhugeTracker.track("添加基金－申购");
	}

	/**
	 * 重置表单
	 */
	final void resetForm() {
		// fundCode and fundName are cleared without notifying the binding. Because the code
		// returns to 0, choosing the same fund again reloads its net value through setFundInfo.
		fundCode = 0;
		fundName = null;
		setShowFundName(null);
		setConfirmDate(0);
		setRemarks(null);
		setPrincle(null);
		setFee(null);
		setNewValue(0);
	}

	/**
	 * 保存后关闭页面，并延时通知刷新账本
	 */
	final void closeAfterSave() {
		if (activity != null) {
			activity.finish();
			if (!StringUtil.isEmpty2(bookId)) {
				// The reload is posted 150 ms after finish and handled by ReloadBookHandler, only
				// when a book id exists.
				MainHandler.sendWhatDelayed(3399, 150L, new ReloadBookHandler(this));
			}
		}
	}

	public void onConfirmDateClick() {
		showDatePicker();
	}

	private void showDatePicker() {
		Calendar calendar = Calendar.getInstance();

		// The picker opens on the stored confirm date if one is set, otherwise on today.
		if (confirmDate > 0) {
			calendar.setTimeInMillis(confirmDate);
		}

		Context context = activity;
		if (DeviceUtils.needsHoloDialogTheme()) {
			context = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
		}

		DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DateSetListener(this),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

		// 最小日期 - 2000-01-01
		datePickerDialog.getDatePicker().setMinDate(946656000000L);
		// 最大日期 - 当前时间
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
		datePickerDialog.show();
		// Keeps the soft keyboard hidden while the picker is shown.
		datePickerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * 通过日期来获取当日净值
	 *
	 * @param date
	 */
	public void loadDayValue(long date, long fundCode) {
		// The old value is cleared first, so a stale value cannot be saved with a new fund or date
		// while the request is pending. No request is sent until both the code and the date are
		// set.
		setNewValue(0);

		if (fundCode != 0 && date != 0) {
			// The date is sent as a millisecond timestamp.
			String url = "https://api.fundledger.example/rest/fund/getDayValue?date=" + String.valueOf(date) + "&code=" + fundCode;
			ApiStringRequest request = new ApiStringRequest(url, new DayValueCallback(this, QueryDayValueResponse.class));
			VolleyHelper.postWithToken(request);
		}
	}

}
