/*
 * Backs the form for a fixed-term bank deposit. Bound getters feed the layout, and each setBank_
 * setter stores a value and notifies its binding. setEditRecord fills the form from a saved record
 * and switches it to edit mode; a new entry starts with today's value date. On submit, buildRecord
 * validates the text and builds a record with its expiry date. syncAndPost then makes sure the
 * account book exists, syncing it first while its opstatus is "add", and postRecord sends the
 * record; the callbacks later call finishAndNotify or reset.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class BankFinanceEditViewModel extends BaseObservable {

	private Activity activity;

	/**
	 * Epoch milliseconds. It starts at construction time, and the date listener moves it to local
	 * midnight of the picked day.
	 */
	private long valueDate;

	/**
	 * Only read by buildRecord when editing is true, to carry over the saved id and creation time.
	 */
	private BankInvestRecord editRecord;

	/**
	 * Set by setEditRecord; it makes buildRecord keep the saved identity and makes postRecord send
	 * method code 2 instead of 1.
	 */
	boolean editing;

    private int bankId;

    private String remark; //备注

    private String cycle; //投资周期

    private boolean isMonthCycle;  //是否按月计算

    String bankName; //银行名称

    private String projectName; //理财产品名称

    private String principal; //投资本金

    private String yieldRate; //年化收益率

    String logoUrl; //银行logo

	/**
	 * May be null, in which case syncAndPost creates a book and stores its uuid here; the sync
	 * callback clears it again when the server does not confirm the book.
	 */
	String bookUuid;

	Dialog loadingDialog;

	public BankFinanceEditViewModel(Activity activity, String bookUuid) {
		this.activity = activity;
		this.valueDate = System.currentTimeMillis();
		this.bookUuid = bookUuid;
        this.isMonthCycle=false;
	}

	/**
	 * The stored yield is a fraction and is shown times 100, so 0.035 appears as 3.5 with up to
	 * three decimals. Cycle type "d" maps to days and any other value to months.
	 */
	public void setEditRecord(BankInvestRecord editRecord) {
		this.editRecord = editRecord;
		setBank_name(editRecord.getBankName());
		setBank_projectName(editRecord.getProjectName());
		setBank_principal(NumberFormatUtil.formatTwoDecimalsTrimmed(editRecord.getPrincipal()));
		setBank_valuedate(editRecord.getValueDate());
		setBank_remark(editRecord.getRemark());
		setBank_cycle(String.valueOf(editRecord.getCycle()));
        setBank_yeild(NumberFormatUtil.formatThreeDecimalsTrimmed(editRecord.getYield() * 100.0));

		if ("d".equals(editRecord.getCycleType())) {
			setBank_cycletype(false);
		} else {
			setBank_cycletype(true);
		}

		setBank_isEdit(true);
		bankId = editRecord.getBankId();
		bookUuid = editRecord.getBookUuid();
		logoUrl = editRecord.getLogoUrl();
	}

    @Bindable
    public String getBankName() {
        return bankName;
    }
    public void setBank_name(String bankName) {
        this.bankName = bankName;
        notifyPropertyChanged(11);
    }

    @Bindable
    public String getProjectName() {
        return projectName;
    }
    public void setBank_projectName(String projectName) {
        this.projectName = projectName;
        notifyPropertyChanged(13);
    }

    @Bindable
    public String getPrincipal() {
        return principal;
    }
    public void setBank_principal(String principal) {
        this.principal = principal;
        notifyPropertyChanged(12);
    }

    @Bindable
    public long getValueDate() {
        return valueDate;
    }
    public void setBank_valuedate(long valuedate) {
        this.valueDate=valuedate;
        notifyPropertyChanged(15);
    }

    @Bindable
    public String getYield() {
        return yieldRate;
    }
    public void setBank_yeild(String yeild) {
        this.yieldRate=yeild;
        notifyPropertyChanged(16);
    }

	@Bindable
	public String getCycle() {
		return cycle;
	}
	public void setBank_cycle(String cycle) {
		this.cycle = cycle;
        notifyPropertyChanged(8);
	}

	@Bindable
	public boolean isMonthlyCycle() {
		return isMonthCycle;
	}
	public void setBank_cycletype(boolean monthCycle) {
		this.isMonthCycle = monthCycle;
        notifyPropertyChanged(9);
	}

    @Bindable
    public String getRemark() {
        return remark;
    }
    public void setBank_remark(String remark) {
        this.remark=remark;
        notifyPropertyChanged(14);
    }

    @Bindable
    public boolean isEditing() {
		return this.editing;
	}
	public void setBank_isEdit(boolean editing) {
		this.editing = editing;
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
     * The picker opens on today's date, whatever valueDate holds. On devices that need it, the
     * dialog is wrapped in a Holo light theme, and after show the soft keyboard is kept hidden.
     */
    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        Context ctx = activity;
        if (DeviceUtils.needsHoloDialogTheme()) {
            ctx = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
        }
        final DatePickerDialog datePickerDialog = new DatePickerDialog(ctx,
                new BankFinanceDateListener(this), calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        datePickerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

	/**
	 * Both submit methods stop when buildRecord returns null, which has already shown a toast;
	 * they differ only in the finish flag handed through syncAndPost to the save callback.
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
	 * Checks bank name, principal, yield and cycle in that order, showing a toast and returning
	 * null at the first failure. Commas and spaces are removed from the principal, so "1,000.50"
	 * gives 1000.5.
	 */
	public BankInvestRecord buildRecord() {
		BankInvestRecord bankInvestRecord = null;

		if (StringUtil.isEmpty2(bankName)) {
			ToastHelper.showShortCenterToast("请输入银行名称");
			return bankInvestRecord;
		}

		String moneyStr = getPrincipal();
		if (StringUtil.isEmpty2(moneyStr)) {
			ToastHelper.showCenterToast(activity, activity.getString(R.string.pls_input_princal));
			return bankInvestRecord;
		}

		double principal = 0.00d;
		try {
			principal = Double.parseDouble(moneyStr.replaceAll(",", "").replaceAll(" ", ""));
		} catch (NumberFormatException e) {
			e.printStackTrace();
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
			return bankInvestRecord;
		}

		if (principal <= 0.00d) {
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_princal));
			return bankInvestRecord;
		}

		String yieldRateStr = getYield();
		if (StringUtil.isEmpty2(yieldRateStr)) {
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_rate));
			return bankInvestRecord;
		}
		double yieldRate = 0;
		try {
			// The rate is parsed as typed, without the comma removal used for the principal, so
			// "3,5" fails as an invalid number.
			yieldRate = Double.parseDouble(yieldRateStr);
		} catch (NumberFormatException e) {
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
			return bankInvestRecord;
		}

		if (yieldRate <= 0) {
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_rate));
			return bankInvestRecord;
		}

		// A typed 3.5 percent is stored as the fraction 0.035.
		yieldRate = yieldRate / 100.000d;

		String cycleStr = this.cycle;
		if (StringUtil.isEmpty2(cycleStr)) {
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_dealtime));
			return bankInvestRecord;
		}
		int cycle = 0;
		try {
			cycle = Integer.parseInt(cycleStr);
		} catch (NumberFormatException e) {
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
			return bankInvestRecord;
		}

		if (cycle <= 0) {
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_dealtime));
			return bankInvestRecord;
		}
		
		String cycleType;

		if (isMonthCycle) {
			cycleType = "m";
		} else {
			cycleType = "d";
		}

		bankInvestRecord = new BankInvestRecord();

		// Editing keeps the saved record's id and creation time; a new record gets a random UUID
		// and the current time.
		if (editing) {
			bankInvestRecord.setId(editRecord.getId());
			bankInvestRecord.setCreateTime(editRecord.getCreateTime());
		} else {
			bankInvestRecord.setId(UUID.randomUUID().toString());
			bankInvestRecord.setCreateTime(System.currentTimeMillis());
		}
		bankInvestRecord.setBankId(bankId);

        if(projectName!=null) {
            bankInvestRecord.setProjectName(projectName);
        }else{
            bankInvestRecord.setProjectName("");
        }
        bankInvestRecord.setPrincipal(principal);
        bankInvestRecord.setYield(yieldRate);
        bankInvestRecord.setCycle(cycle);
        bankInvestRecord.setCycleType(cycleType);
		// This form always writes type 0, while BankInvestEditViewModel writes type 2.
		bankInvestRecord.setType(0);
		bankInvestRecord.setBookUuid(bookUuid);

        bankInvestRecord.setRemark(remark);
		bankInvestRecord.setValueDate(valueDate); // 起息日

		// Expiry is the value date plus the cycle in months or days in the default time zone. One
		// month from 31 January clamps to the end of February, and 90 days from 1 March gives 30
		// May.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(valueDate);
		if ("m".equals(cycleType)) {
			c.add(Calendar.MONTH, cycle);
		} else {
			c.add(Calendar.DAY_OF_YEAR, cycle);
		}
		long expiredDate = c.getTimeInMillis();
		bankInvestRecord.setExpiredDate(expiredDate);

		return bankInvestRecord;
	}

	/**
	 * Shows the loading dialog, then resolves the book. With no bookUuid it creates a new book and
	 * copies its uuid into the already built record; with a uuid that has no local row, it creates
	 * one under that uuid. A book in status "add" is synced first, and BankFinanceSyncCallback
	 * posts the record afterwards; any other status posts the record at once.
	 */
	private void syncAndPost(BankInvestRecord bankInvestRecord, boolean finish) {
		loadingDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(activity, false);

		AccountBook accountBook = null;

		if (bookUuid == null) {
			accountBook = AccountBookOp.creatAccountBook("BAK");// 新建账本
			this.bookUuid = accountBook.getUuid();
			bankInvestRecord.setBookUuid(bookUuid);
		} else {
			accountBook = AccountBookOp.queryAccountBookById(bookUuid);
			if (accountBook == null) {
				accountBook = AccountBookOp.creatAccountBookById(bookUuid, "BAK");
			}
		}

		if ("add".equals(accountBook.getOpstatus())) { // 新账本后台需要同步账本
			List<InvestBook> added = new ArrayList<InvestBook>();
			added.add(new InvestBook(accountBook));
			ApiStringRequest request = new ApiStringRequest(1, "https://api.ledger.example/rest/accountBook/sync",
					new BankFinanceSyncCallback(this, UploadAccountBookResponse.class, bankInvestRecord, finish,
							accountBook));
			SyncAccountBookParams requestParams = new SyncAccountBookParams();
			requestParams.added = added;
			request.setRequestBody(new com.google.gson.Gson().toJson(requestParams));
			VolleyHelper.postWithToken(request);

		} else { // 账本后台已经同步
			postRecord(bankInvestRecord, finish);
		}
	}

	/**
	 * Sends the record as JSON, with method code 2 when editing and 1 when adding;
	 * FixedSaveCallback receives the reply. Called here directly or by BankFinanceSyncCallback
	 * after a confirmed sync.
	 */
	final void postRecord(BankInvestRecord bankInvestRecord, boolean finish) {
		int method = editing ? 2 : 1;
		ApiStringRequest request = new ApiStringRequest(method, "https://api.ledger.example/rest/bank/myRecords",
				new FixedSaveCallback(this, bankInvestRecord, finish));
		request.setRequestBody(new com.google.gson.Gson().toJson(bankInvestRecord));
		VolleyHelper.post(request);
	}

	/**
	 * An empty bookUuid leaves the screen open. Otherwise RESULT_OK is set only in edit mode, the
	 * activity finishes, and 150 ms later message 3398 goes to the main handler with
	 * RefreshHandlerCallback.
	 */
	final void finishAndNotify() {
		if (activity != null) {
			if (StringUtil.isEmpty2(bookUuid)) {
				return;
			}

			// 返回到账本首页
			if (editing) {
				activity.setResult(Activity.RESULT_OK);
			}

			activity.finish();
			// 发送账本信息
			MainHandler.sendWhatDelayed(3398, 150L, new RefreshHandlerCallback(this));
		}
	}

	/**
	 * Readies the form for another entry: the value date goes back to now and the cycle to days.
	 * bookUuid and the edit mode are kept, so later records go to the same book.
	 */
	final void reset() {

        setBank_name(null);
        setBank_valuedate(System.currentTimeMillis());
        setBank_projectName(null);
        setBank_yeild(null);
        setBank_cycle(null);
        setBank_cycletype(false);
        setBank_principal(null);
        setBank_remark(null);

		bankId = 0;
		logoUrl = null;

	}

	/**
	 * Only the name is a bound property, so only it notifies; the bank id and logo are plain
	 * fields read by buildRecord and the callbacks.
	 */
	public void setBankBean(BankBean bankBean) {
        setBank_name(bankBean.name);
		bankId = bankBean.id;
		logoUrl = bankBean.logoUrl;
	}
}
