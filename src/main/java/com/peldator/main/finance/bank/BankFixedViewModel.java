/*
 * Backs the form for adding or editing a fixed-term bank deposit. The setters hold raw input and
 * flags and notify their binding ids, and buildRecord checks and converts that input into a
 * BankInvestRecord. Saving first makes sure the record's account book exists. A book still marked
 * "add" is synced through BookUploadCallback, which then calls postRecord; otherwise postRecord
 * runs directly. BankSaveCallback then calls finishAfterSave or resetForm, and the callbacks share
 * the package-visible bookUuid, editing, bankName, logoUrl and loadingDialog fields.
 */
package com.peldator.main.finance.bank;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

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
import com.peldator.util.DeviceUtils;
import com.peldator.util.MainHandler;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class BankFixedViewModel extends BaseObservable {

	/**
	 * The form starts in add mode with the current time as value date and a yearly cycle; a null
	 * bookId makes saveRecord create a new book.
	 */
	public BankFixedViewModel(Activity caller, String bookId) {
		activity = caller;
		valueDate = System.currentTimeMillis();
		bookUuid = bookId;
		monthCycle = false;
	}

	/**
	 * Loads a record and switches to edit mode, so buildRecord reuses its id and create time. The
	 * stored yield is a fraction shown as a percent: 0.035 reaches the formatter as 3.5, and
	 * buildRecord divides by 100 again. Cycle type "m" means months, any other value years, and a
	 * recycle value above zero turns recycling on.
	 */
	public void setEditRecord(BankInvestRecord record){
        editRecord = record;
        setBank_name(record.getBankName());
        setBank_principal(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getPrincipal()));
        setBank_valuedate(record.getValueDate());
        setBank_remark(record.getRemark());
        setBank_cycle(String.valueOf(record.getCycle()));
        setBank_yeild(NumberFormatUtil.formatThreeDecimalsTrimmed(record.getYield() * 100));
        if("m".equals(record.getCycleType())){
            setBank_cycletype(true);
        }else{
            setBank_cycletype(false);
        }
        if(record.getRecycle() > 0){
            setRecycleable(true);
        }else{
            setRecycleable(false);
        }
        setBank_isEdit(true);
        bankId = record.getBankId();
        bookUuid = record.getBookUuid();
        logoUrl = record.getLogoUrl();
    }


	@Bindable
	public String getBankName() {
		return bankName;
	}

	public void setBank_name(String s) {
		bankName = s;
		notifyPropertyChanged(11);
	}
 
    @Bindable
    public boolean isRecycleable() {
        return recycleable;
    }

    public void setRecycleable(boolean canRecycle) {
        recycleable = canRecycle;
        notifyPropertyChanged(172);
    }

	@Bindable
	public String getPrincipal() {
		return principal;
	}

	public void setBank_principal(String s) {
		this.principal = s;
		notifyPropertyChanged(12);
	}

	@Bindable
	public long getValueDate() {
		return valueDate;
	}

	public void setBank_valuedate(long time) {
		this.valueDate = time;
		notifyPropertyChanged(15);
	}

	@Bindable
	public String getYield() {
		return yield;
	}

	public void setBank_yeild(String y) {
		this.yield = y;
		notifyPropertyChanged(16);
	}

	@Bindable
	public String getCycle() {
		return cycle;
	}

	public void setBank_cycle(String c) {
		this.cycle = c;
		notifyPropertyChanged(8);
	}

	@Bindable
	public boolean isMonthCycle() {
		return monthCycle;
	}

	public void setBank_cycletype(boolean b) {
		this.monthCycle = b;
		notifyPropertyChanged(9);
	}

	@Bindable
	public String getRemark() {
		return remark;
	}

	public void setBank_remark(String r) {
		this.remark = r;
		notifyPropertyChanged(14);
	}

	@Bindable
	public boolean isEditing() {
		return editing;
	}

	public void setBank_isEdit(boolean b) {
		this.editing = b;
		notifyPropertyChanged(10);
	}

	public void setBankLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void openBankList() {
		activity.startActivity(new Intent(activity, BankListActivity.class));
	}

	public void pickValueDate() {
		showDatePicker();
	}

	/**
	 * The picker always opens on today's date, not on the current value date, and the keyboard is
	 * kept hidden while it shows.
	 */
	private void showDatePicker() {
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		int month = today.get(Calendar.MONTH);
		int day = today.get(Calendar.DAY_OF_MONTH);
		Context wrapper = activity; 
		if (DeviceUtils.isTablet()) {
			wrapper = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
		}
		DatePickerDialog dialog = new DatePickerDialog(wrapper, new DatePickedListener(this), year, month, day);
		dialog.show();
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Both submit methods build and save the same way. The flag only decides whether
	 * BankSaveCallback closes the screen (submitAndExit) or clears the form for another entry
	 * (submitRecord).
	 */
	public void submitRecord() {
		BankInvestRecord record = buildRecord();
		if (record != null) {
			saveRecord(record, false);
		}
	}

	public void submitAndExit() {
		BankInvestRecord record = buildRecord();
		if (record != null) {
			saveRecord(record, true);
		}
	}

	/**
	 * Checks bank name, principal, yield and cycle in that order. At the first value that is
	 * empty, does not parse or is not above zero, it shows a toast and returns null.
	 */
	public BankInvestRecord buildRecord() {
		BankInvestRecord record = null;
		if (StringUtil.isEmpty2(bankName)) {
			ToastHelper.showShortCenterToast("请输入银行名称");
			return record;
		}
		String principalStr = getPrincipal();
		if (StringUtil.isEmpty2(principalStr)) {
			ToastHelper.showCenterToast(activity,
					activity.getString(R.string.pls_input_princal));
			return record;
		}

		double principalNum;
		try {
			// Grouping commas and spaces are removed first, so "10,000.50" parses as 10000.5;
			// yield and cycle text get no such cleanup.
			principalStr = principalStr.replaceAll(",", "").replaceAll(" ", "");
			principalNum = Double.parseDouble(principalStr);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			ToastHelper.showShortCenterToast(activity
					.getString(R.string.pls_input_vaild_number));
			return record;
		}

		if (principalNum <= 0) {
			ToastHelper.showShortCenterToast(activity
					.getString(R.string.pls_input_princal));
			return record;
		}

		String yeildStr = getYield();
		if (StringUtil.isEmpty2(yeildStr)) {
			ToastHelper.showShortCenterToast(activity
					.getString(R.string.pls_input_rate));
			return record;
		}
		
		double yeildNum;
		try {
			yeildNum = Double.parseDouble(yeildStr);
		} catch (NumberFormatException e) {
			ToastHelper.showShortCenterToast(activity
					.getString(R.string.pls_input_vaild_number));
			return record;
		}
		if (yeildNum <= 0) {
			ToastHelper.showShortCenterToast(activity
					.getString(R.string.pls_input_rate));
			return record;
		}
		// The entered percent is stored as a fraction, so 3.5 becomes 0.035.
		yeildNum = yeildNum / 100;

		String timeStr = cycle;
		if (StringUtil.isEmpty2(timeStr)) {
			ToastHelper.showShortCenterToast(activity
					.getString(R.string.pls_input_dealtime));
			return record;
		}

		int timeNum;
		try {
			timeNum = Integer.parseInt(timeStr);
		} catch (NumberFormatException e) {
			ToastHelper.showShortCenterToast(activity
					.getString(R.string.pls_input_vaild_number));
			return record;
		}
		if (timeNum <= 0) {
			ToastHelper.showShortCenterToast(activity
					.getString(R.string.pls_input_dealtime));
			return record;
		}

		String cycleType;
		if (monthCycle) {
			cycleType = "m";
		} else {
			cycleType = "y";
		}

		record = new BankInvestRecord();
		// Edit mode keeps the original id and creation time. It relies on editRecord having been
		// supplied by setEditRecord.
		if (editing) {
			record.setId(editRecord.getId());
			record.setCreateTime(editRecord.getCreateTime());
		} else {
			record.setId(UUID.randomUUID().toString());
			record.setCreateTime(System.currentTimeMillis());
		}

		record.setBankId(bankId);
		record.setBankName(bankName);
		record.setPrincipal(principalNum);
		record.setYield(yeildNum);
		record.setCycle(timeNum);
		record.setCycleType(cycleType);
		record.setBookUuid(bookUuid);
		record.setRemark(remark);
		record.setType(1);

		record.setValueDate(valueDate);
        // A recycling deposit stores 0 as its expiry. Otherwise Calendar adds the cycle to the
        // value date and clamps the day, so 31 January plus 1 month gives the last day of
        // February.
        if (recycleable) {
            record.setRecycle(1);
            record.setExpiredDate(0L);
        } else {
            record.setRecycle(0);
            // 计算出到期日
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(valueDate);
            if ("m".equals(cycleType)) {
                calendar.add(Calendar.MONTH, timeNum);
            } else {
                calendar.add(Calendar.YEAR, timeNum);
            }
            long expiredDate = calendar.getTimeInMillis();
            record.setExpiredDate(expiredDate);
        }
		return record;
	}

	/**
	 * The loading dialog created here is dismissed by the response callbacks. With no bookUuid, a
	 * new "BAK" book is created and the record is moved to it; a bookUuid with no local book gets
	 * a book created under that id.
	 */
	private void saveRecord(BankInvestRecord record, boolean finishAfterSave) {
		loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);
		AccountBook ab;
		if (bookUuid == null) { // 如果帐本为空，就需要创建一个
			ab = AccountBookOp.creatAccountBook("BAK");
			bookUuid = ab.getUuid(); // 重置bookUuid
			record.setBookUuid(bookUuid);
		} else {
			ab = AccountBookOp.queryAccountBookById(bookUuid);
			if (ab == null) {
				ab = AccountBookOp.creatAccountBookById(bookUuid, "BAK");
			}
		}
		// 帐本是新创建的
		if ("add".equals(ab.getOpstatus())) {
			// The book is sent in the sync request's added list, and BookUploadCallback posts the
			// record only if the server confirms the book.
			List<InvestBook> added = new ArrayList<InvestBook>();
			added.add(new InvestBook(ab));
			ApiStringRequest request = new ApiStringRequest(1,
					"https://api.ledger.example/rest/accountBook/sync", new BookUploadCallback(
							this, UploadAccountBookResponse.class, record,
							finishAfterSave, ab));
			SyncAccountBookParams p = new SyncAccountBookParams();
			p.added = added;
			request.setRequestBody(new Gson().toJson(p));
			VolleyHelper.postWithToken(request);
		} else {
			postRecord(record, finishAfterSave);
		}
	}

	/**
	 * Sends the record as JSON, using method code 2 when editing and 1 when adding;
	 * BookUploadCallback also calls this after a confirmed book sync.
	 */
	final void postRecord(BankInvestRecord record, boolean finishAfterSave) {
		int method = editing ? 2 : 1;
		ApiStringRequest request = new ApiStringRequest(method,
				"https://api.ledger.example/rest/bank/myRecords", new BankSaveCallback(this, record,
						finishAfterSave));
		request.setRequestBody(new Gson().toJson(record));
		VolleyHelper.post(request);
	}


	/**
	 * Acts only with an activity and a non-empty bookUuid, and sets RESULT_OK only in edit mode.
	 * Message 3398 fires 150 ms after finish, and ViewModelRefreshCallback then posts the re-read
	 * book.
	 */
	final void finishAfterSave() {
		if (activity != null && !StringUtil.isEmpty2(bookUuid)) {
			if (editing) {
				activity.setResult(Activity.RESULT_OK);
			}
			activity.finish();
			MainHandler.sendWhatDelayed(3398, 150L,
					new ViewModelRefreshCallback(this));
		}
	}

	/**
	 * Clears the entry fields and resets the value date to now. Editing, editRecord and bookUuid
	 * are kept, so the next save stays in the same book and mode.
	 */
	final void resetForm() {
		setBank_name(null);
		setBank_valuedate(System.currentTimeMillis());
		setBank_yeild(null);
		setBank_cycle(null);
		setBank_cycletype(false);
		setBank_principal(null);
        setBank_remark(null);
        setRecycleable(false);

        bankId = 0;
        logoUrl = null;
	}

	/**
	 * Only the name is bound; the id and logo URL are copied into the record later.
	 */
	public void setBankBean(BankBean bean) {
		setBank_name(bean.name);
		bankId = bean.id;
		logoUrl = bean.logoUrl;
	}

	/**
	 * BankSaveCallback copies bankName and logoUrl onto the record it stores locally.
	 */
	String bankName;
	String logoUrl;
	private boolean recycleable;
	/**
	 * Principal, yield and cycle hold typed text and are parsed only in buildRecord.
	 */
	private String principal;
	private long valueDate;
	private String yield;
	private String cycle;
	private boolean monthCycle;
	private String remark;
	private Activity activity;
	boolean editing;
    private BankInvestRecord editRecord;

	/**
	 * Stays null until saveRecord creates a book; BookUploadCallback sets it back to null when the
	 * server does not confirm a new book.
	 */
	String bookUuid;
	private int bankId;
	Dialog loadingDialog;
}
