/*
 * Collects a P2P investment's principal, rate, period, repayment way, rewards and management fee,
 * checks them, and shows the expected income and annualized rate on the same screen. Pressing save
 * runs validateAndCalculate. It builds an InVestPrjRecord, has InvestCalcUtils split it into
 * repayment stages, derives the record status from them and reveals the result panel. Tapping that
 * panel opens P2PCalculatorResultActivity with the record. The date picker, repayment-way dialog
 * and period toggle report to listener objects built with this activity, and updateRepayWayUi
 * adjusts the form for a chosen repayment way.
 */
package com.peldator.main.faxian;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.dialog.ToastHelper;
import com.peldator.main.finance.p2p.pick.PlatformsListActivity;
import com.peldator.util.DateUtils;
import com.peldator.util.DeviceUtils;
import com.peldator.util.InputMethodUtil;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.MoneyTextWatcher;
import com.peldator.views.RepayWayDialog;
import com.peldator.views.TitleView;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class P2PCalculatorActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	private static final String TAG = "P2PCalculator";
	private TitleView titleView;
	private EditText templateNameInput;
	private String platform;
	/**
	 * Record from the last successful calculation; it is null before one and after resetForm, and
	 * the result panel opens the detail screen only while it is set.
	 */
	private InVestPrjRecord currentRecord;

	/** 提交 **/
	private Button saveButton;

	/** 提交并继续 **/
	private Button saveContinueButton;

	/** 投资本金 **/
	private EditText costInput;

	/** 投资日期 **/
	TextView deadlineText;
	InputMethodManager inputMethodManager;

	/** 账户余额或平台充值 **/
	private TextView currentSourceText;

	/** 预期收益率 **/
	private EditText rateInput;
	/**
	 * Annualized rate from the last calculation, kept in the same scale it is shown in with a
	 * trailing % sign.
	 */
	private double annualRate;
	/** 收益率的“年”和“日” **/
	private ToggleButton rateUnitToggle;

	/** 借款期限 **/
	private EditText periodInput;
	private ToggleButton periodUnitToggle;

	/** 还款方案 **/
	TextView repayWayText;

	/** 管理费比例 **/
	private EditText manageCostInput;

	/** 现金奖励 **/
	private EditText rewardCurrentInput;

	/** 加息券奖励 **/
	private EditText rewardDiscountInput;

	/** 每月付息日 **/
	private View paymentDateLayout;
	private EditText paymentDateInput;

	/** 计算结果 **/
	private View resultLayout;

	private int sourceType = 0; // 资金来源 0：平台充值 1：账户余额

	Context context;
	/**
	 * Set once when the views are built. It is shown as the invest date and stored as the creation
	 * time of every record calculated on this screen, so it stays the same between calculations.
	 */
	long createTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resizes the layout when the keyboard appears and keeps the keyboard hidden on entry, so
		// focusCostInput only moves focus to the principal field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_p2p_calculator);
		context = this;
		initViews();
		focusCostInput();
	}

	@Override
	public void onPause() {
		super.onPause();
		hideSoftInput();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Focus listeners are set again on every start; setting the same listener again just
		// replaces it.
		bindFocusListeners();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void initViews() {
		initTitleBar();

		costInput = (EditText) findViewById(R.id.new_cost);
		// The principal field gets a MoneyTextWatcher; validateAndCalculate strips commas from its
		// text before parsing.
		costInput.addTextChangedListener(new MoneyTextWatcher(costInput));
		costInput.setSelected(false);
		costInput.setTextIsSelectable(false);

		currentSourceText = (TextView) findViewById(R.id.invest_current_source);
		currentSourceText.setOnClickListener(this);

		deadlineText = (TextView) findViewById(R.id.new_time_dead_line);
		deadlineText.setOnClickListener(this);

		rateInput = (EditText) findViewById(R.id.new_interest_percent);

		paymentDateInput = (EditText) findViewById(R.id.new_payment_date);
		paymentDateLayout = findViewById(R.id.new_payment_date_layout);

		periodInput = (EditText) findViewById(R.id.new_period_count);

		// 收益率的“年”“日”切换
		rateUnitToggle = (ToggleButton) findViewById(R.id.new_interest_year_or_month);

		// 期数的“月”“日”切换
		periodUnitToggle = (ToggleButton) findViewById(R.id.new_period_year_or_month);
		// Period unit changes go to RepayWayCheckListener. Checked means months and unchecked
		// means days, as validateAndCalculate reads it.
		periodUnitToggle.setOnCheckedChangeListener(new RepayWayCheckListener(this));

		rewardCurrentInput = (EditText) findViewById(R.id.invest_reward_current_text);
		rewardDiscountInput = (EditText) findViewById(R.id.invest_reward_discount_text);
		manageCostInput = (EditText) findViewById(R.id.new_manage_cost_percent);

		repayWayText = (TextView) findViewById(R.id.new_repay_way);
		repayWayText.setOnClickListener(this);

		saveButton = (Button) findViewById(R.id.new_button_save);
		saveContinueButton = (Button) findViewById(R.id.new_button_save_and_continue);
		saveContinueButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		incomeText = (TextView) findViewById(R.id.calculator_result_income);
		annualRateText = (TextView) findViewById(R.id.calculator_result_annual_rate);
		resultLayout = findViewById(R.id.calculator_result_layout);
		resultLayout.setOnClickListener(this);

		templateNameInput = (EditText) findViewById(R.id.template_name);

		createTime = System.currentTimeMillis();
		deadlineText.setText(DateUtils.formatYearMonthDay(createTime));
	}
	/** 重置表单 **/
	private void resetForm() {
		// Clears the result and the numeric fields. The repayment way, period unit, payment day,
		// source and template name keep their values.
		resultLayout.setVisibility(View.GONE);
		currentRecord = null;
		costInput.setText("");
		rateInput.setText("");
		periodInput.setText("");
		rewardDiscountInput.setText("");
		rewardCurrentInput.setText("");
		manageCostInput.setText("");
		costInput.requestFocus(); 
	}

	private void focusCostInput() {
		costInput.requestFocus();
	}

	private TextView incomeText, annualRateText;

	private void initTitleBar() {
		titleView = (TitleView) findViewById(R.id.project_add_tilte);
		titleView.setStyle(1);
		titleView.setRightButtonVisibility(View.GONE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setTitle(getResources().getString(R.string.cs_p2p_calculator));
		titleView.setLeftButtonOnClickListener(new P2PBackClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_platform_name:
			// 平台选择
			Intent intent = new Intent(this, PlatformsListActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.new_time_dead_line:
			// 日期选择
			showDatePicker();
			hideSoftInput();
			break;
		case R.id.new_repay_way:
			// 回款方案
			showRepayWayDialog();
			hideSoftInput();
			break;
		case R.id.new_button_save_and_continue:
			// 提交并继续
			resetForm();	
			break;
		case R.id.new_button_save:
			// 提交
			if (validateAndCalculate()) {
				// On success the keyboard is hidden and focus moves to the result panel, so no
				// input field keeps focus.
				hideSoftInput();
				resultLayout.requestFocus();
			}
			break;
		case R.id.calculator_result_layout:
			// 查看计算结果
			if (currentRecord != null) {
				Intent detailIntent = new Intent(this, P2PCalculatorResultActivity.class);
				detailIntent.putExtra("InVestPrjRecord", currentRecord);
				startActivity(detailIntent);
			}
			break;
		}

	}

	private void showDatePicker() {
		Calendar calendar = Calendar.getInstance();
		// Uses the Holo light dialog theme only when DeviceUtils reports it available, otherwise
		// the activity's own theme; the picker starts on today's date.
		ContextThemeWrapper theme = DeviceUtils.isHoloThemeAvailable() ? new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog) : this;
		DatePickerDialog dialog = new DatePickerDialog(theme, new P2PDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		// Set after show() so the dialog's window exists, keeping the keyboard hidden while a date
		// is picked.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/** 弹还款方式选择的dialog **/
	private void showRepayWayDialog() {
		// The current label is passed as the preselected way. The last argument is true when the
		// period toggle is unchecked, meaning days.
		RepayWayDialog repayDialog = new RepayWayDialog(this, repayWayText.getText().toString(), !periodUnitToggle.isChecked());
		repayDialog.setRepayWayChangeListener(new RepayChangeListener(this));
		repayDialog.show();
	}

	/** 更新还款方式选择之后UI变换 **/
	void updateRepayWayUi(String repayWayCode, long time) {
		// Both the display name and the code are accepted. For 利息复投 the period toggle is forced to
		// checked (months) and locked, so validateAndCalculate will use m.
		if ("利息复投".equals(repayWayCode) || "lxft".equals(repayWayCode)) {
			periodUnitToggle.setClickable(false);
			periodUnitToggle.setChecked(true);
		} else {
			periodUnitToggle.setClickable(true);
		}
		// For 固定付息日 the payment-day row appears, filled with the day of month taken from time; a
		// time on the 15th fills 15. Other ways hide the row, and validateAndCalculate reads that
		// field only when the code is rjyfdb.
		if ("固定付息日".equals(repayWayCode) || "rjyfdb".equals(repayWayCode)) {
			paymentDateLayout.setVisibility(View.VISIBLE);
			paymentDateInput.setText("" + InvestCalcUtils.millisToDayOfMonth(time));
		} else {
			paymentDateLayout.setVisibility(View.GONE);
		}
	}

	private void bindFocusListeners() {
		costInput.setOnFocusChangeListener(this);
		rateInput.setOnFocusChangeListener(this);
		periodInput.setOnFocusChangeListener(this);
		rewardCurrentInput.setOnFocusChangeListener(this);
		rewardDiscountInput.setOnFocusChangeListener(this);
		manageCostInput.setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The keyboard is shown for a field gaining focus only when InputMethodUtil reports input
		// as active.
		if (InputMethodUtil.isInputActive(this) && hasFocus == true) {
			InputMethodUtil.showInput(this, view);
		}
		// Each watched field grows to 20sp while focused and drops back to 16sp when it loses
		// focus.
		switch (view.getId()) {
		case R.id.new_cost:
			if (hasFocus) {
				costInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				break;
			}
			costInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			break;
		case R.id.new_interest_percent:
			if (hasFocus) {
				rateInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				break;
			}
			rateInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			break;
		case R.id.new_period_count:
			if (hasFocus) {
				periodInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				break;
			}
			periodInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			break;
		case R.id.invest_reward_current_text:
			if (hasFocus) {
				rewardCurrentInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				break;
			}
			rewardCurrentInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			break;
		case R.id.invest_reward_discount_text:
			if (hasFocus) {
				rewardDiscountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				break;
			}
			rewardDiscountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			break;
		case R.id.new_manage_cost_percent:
			if (hasFocus) {
				manageCostInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				break;
			}
			manageCostInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			break;
		}
	}

	/**
	 * Any flag other than 1 shows 平台充值 but is stored unchanged in sourceType, which goes into the
	 * next calculated record.
	 */
	public void setCurrentSoure(int flag) {
		sourceType = flag;
		if (flag == 1) {
			currentSourceText.setText("账户余额");
		} else {
			currentSourceText.setText("平台充值");
		}
	}

	/**
	 * Returns 0 after a toast when the text is empty or not a number, so a caller cannot tell a
	 * failed parse from a real 0; commas are not stripped here.
	 */
	private double parseAmount(String content) {
		double amount = 0;
		if (content.equals("")) {
			ToastHelper.showShortCenterToast(getString(R.string.pls_input_princal));
		} else {
			try {
				amount = Double.parseDouble(content);
			} catch (NumberFormatException e) {
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
			}
		}
		return amount;
	}

	/** 校验并计算 **/
	private boolean validateAndCalculate() {
		AccountManager.getCurrentUid();

		// 投资本金
		String op = costInput.getText().toString();
		if (op.equals("")) {
			ToastHelper.showShortCenterToast(getString(R.string.pls_input_princal));
			return false;
		} else {
			double costValue = 0;
			try {
				// Commas are removed first, so 10,000 parses as 10000; zero or negative amounts
				// are rejected just below.
				costValue = Double.parseDouble(op.replaceAll(",", ""));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
				return false;
			}

			if (costValue <= 0) {
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_princal));
				return false;
			}

			// 预期年化
			op = rateInput.getText().toString();
			double yieldValue;
			if (op.equals("")) {
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_rate));
				return false;
			} else {
				try {
					yieldValue = Double.parseDouble(op);
				} catch (NumberFormatException e1) {
					ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
					return false;
				}

				if (yieldValue <= 0) {
					ToastHelper.showShortCenterToast(getString(R.string.pls_input_rate));
					return false;
				}
			}
			// Percent to fraction: 12 becomes 0.12. A checked rate toggle means yearly (y) and
			// unchecked means daily (d).
			double rateValue = yieldValue / 100;
			String rateUnit = (rateUnitToggle.isChecked()) ? "y" : "d";

			// 借款期限
			op = periodInput.getText().toString();
			// The period must be a whole number; 1.5 fails parseInt and is rejected as not a
			// number.
			int dealTime = 1;
			if (op.equals("")) {
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_dealtime));
				return false;
			} else {
				try {
					dealTime = Integer.parseInt(op);
				} catch (NumberFormatException e) {
					ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
					return false;
				}
			}
			String periodUnit = (periodUnitToggle.isChecked()) ? "m" : "d";
			// The displayed repayment-way name is mapped back to its code, which drives the checks
			// below and is stored in the record. For yxdj or jfxhb, 6 months passes, while 4
			// months or any day count fails.
			String pm = InvestCalcUtils.nameToRepayMode(context, repayWayText.getText().toString());

			// 这两种还款方式的期限须按月计且为3的整数倍
			if(pm.equals("yxdj") || pm.equals("jfxhb"))
			{
				if (periodUnit.equals("d") || dealTime % 3 != 0) {
					ToastHelper.showShortCenterToast(context.getString(R.string.cs_yxdj_remind, repayWayText.getText().toString()));
					return false;
				}
			}
			
			// 每月X日
			int payDay = 1;
			if (pm.equals("rjyfdb")) {
				String day = paymentDateInput.getEditableText().toString();
				if (day.equals("")) {
					ToastHelper.showShortCenterToast("请输入付息日期");
					paymentDateInput.requestFocus();
					return false;
				} else {
					try {
						payDay = Integer.parseInt(day);
						// Only days 1 to 28 pass, so the chosen day exists in every month; 30 is
						// rejected.
						if (payDay < 1 || payDay > 28) {
							ToastHelper.showShortCenterToast("请输入合理的付息日期");
							paymentDateInput.requestFocus();
							return false;
						}
					} catch (NumberFormatException e) {
						ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
						paymentDateInput.requestFocus();
						return false;
					}
				}
			}

			// The cash reward and the rate-coupon reward are optional. Empty text counts as 0, and
			// commas are stripped as for the principal.
			double rewardCurrentValue = 0;
			op = rewardCurrentInput.getText().toString();
			if (!op.isEmpty()) {
				try {
					rewardCurrentValue = Double.parseDouble(op.replaceAll(",", ""));
				} catch (NumberFormatException e) {
					e.printStackTrace();
					ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
					return false;
				}
			}

			double rewardDiscountValue = 0;// 加息券
			op = rewardDiscountInput.getText().toString();
			if (!op.isEmpty()) {
				try {
					rewardDiscountValue = Double.parseDouble(op.replaceAll(",", ""));
				} catch (NumberFormatException e) {
					e.printStackTrace();
					ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
					return false;
				}
			}

			// 管理费率
			op = manageCostInput.getText().toString();
			double managePlace;
			if (op.equals("")) {
				managePlace = 0;
			} else {
				try {
					managePlace = Double.parseDouble(op.replaceAll(",", ""));
				} catch (NumberFormatException e) {
					ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
					manageCostInput.requestFocus();
					return false;
				}

			}
			// The fee is entered as a percent: 1.5 becomes 0.015.
			double manageCostValue = managePlace / 100;
			long timeNow = System.currentTimeMillis();
			// Each calculation gets a fresh random UUID. For rjyfdb the payment-day millis come
			// from payDay, otherwise the current time is used.
			InVestPrjRecord record = new InVestPrjRecord(UUID.randomUUID().toString(), "", "", "", costValue, sourceType, rateValue, rateUnit, dealTime, periodUnit,
					pm,(periodUnit.equals("m")?"m":"d"), "1", manageCostValue, rewardCurrentValue, rewardDiscountValue, 0, "wait", "add",
					pm.equals("rjyfdb") ? InvestCalcUtils.dayOfMonthToMillis(payDay) : timeNow, createTime, timeNow, timeNow, null, platform, 0, 0, 0, "", "", "");

			// InvestCalcUtils builds the repayment stages from the record. The record's expected
			// revenue and annual rate then fill the result panel.
			List<InVestPrjStage> stages = InvestCalcUtils.buildStages(record);
			updateRecordStatus(stages, record);

			incomeText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getExpectedrevenue()));
			annualRate = InvestCalcUtils.calcAnnualRate(record);
			annualRateText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(annualRate) + "%");
			resultLayout.setVisibility(View.VISIBLE);
			currentRecord = record;
			return true;
		}
	}

	/** 根据阶段的状态集合确定记录的状态 **/
	private void updateRecordStatus(List<InVestPrjStage> stages, InVestPrjRecord record) {
		// Marks the record done when every stage is done, as with 3 of 3, and an empty list also
		// counts as all done. Otherwise a missing or done status becomes wait, and any other
		// status is kept.
		int doneNum = 0;
		for (InVestPrjStage stage : stages) {
			if (stage.getStatus().equals("done")) {
				doneNum++;
			}
		}
		if (doneNum == stages.size()) {
			record.setStatus("done");
		} else if (record.getStatus() == null || "done".equals(record.getStatus())) {
			record.setStatus("wait");
		}
	}

	/** 隐藏键盘 **/
	protected void hideSoftInput() {
		// The manager is looked up once and cached. When no view has focus, getCurrentFocus
		// returns null, and the resulting exception is caught and printed.
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (inputMethodManager != null) {
			try {
				inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
