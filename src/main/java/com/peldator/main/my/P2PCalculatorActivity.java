/*
 * Records one P2P investment entry from a form and computes its expected income and annual rate.
 * Field edits and pickers only change widget state. saveRecord reads every field when tapped,
 * validates them in order, builds an InVestPrjRecord, lets CalcUtils generate its repayment stages
 * and shows the result panel. The last valid record is kept in currentRecord: a tap on the result
 * panel passes it to P2PCalculatorResultActivity, and resetForm clears it. The date chosen in the
 * picker is stored in createTime, and the chosen repay way decides the period-unit lock and the
 * visibility of the payment-day row.
 */
package com.peldator.main.my;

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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peldator.R;
import com.peldator.account.UserSession;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.dialog.ToastUtils;
import com.peldator.main.finance.pick.PlatformsListActivity;
import com.peldator.util.AccountUtils;
import com.peldator.util.CalcUtils;
import com.peldator.util.DateUtils;
import com.peldator.util.InputUtils;
import com.peldator.util.MoneyUtils;
import com.peldator.views.MoneyTextWatcher;
import com.peldator.views.RepayWayDialog;
import com.peldator.views.TitleView;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * P2P 理财记录计算器
 */
public class P2PCalculatorActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

	private static final String TAG = "P2PCalculator";

	private Context context;
	private TitleView titleView;
	private ToggleButton interestUnitToggle;

	private EditText templateNameEdit;

	private EditText rateEdit;
	private EditText costEdit;

	// current source
	private int currentSource = 0;
	private TextView sourceText;

	// dead line
	TextView deadlineText;
	private ToggleButton periodUnitToggle;
	private EditText periodEdit;

	// reward
	private EditText rewardCurrentEdit;
	private EditText rewardDiscountEdit;

	// 管理费
	private EditText manageCostEdit;

	// 还款方式
	TextView repayWayText;

	// 还款日期
	private View paymentDateLayout;
	private EditText paymentDateEdit;

	private Button saveButton;
	private Button saveContinueButton;

	// Calculator result
	private View resultLayout;
	private TextView incomeText;
	private TextView annualRateText;

	// hold current record
	private InVestPrjRecord currentRecord;

	private String platform;
	private double annualRate;

	InputMethodManager inputMethodManager;

	/**
	 * Start date put into the record. initViews sets it to the current time, and the date picker
	 * replaces it.
	 */
	long createTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resizes the layout for the keyboard but keeps the keyboard hidden at launch, even though
		// the cost field gets focus right away.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_p2p_calculator);
		context = this;
		initViews();
		requestInitialFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Focus listeners are bound on every start; setting the same listener again just replaces
		// it.
		bindFocusListeners();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private void initViews() {
		initTitleBar();

		costEdit = (EditText) findViewById(R.id.new_cost);
		// saveRecord strips commas from this field before parsing, so grouped digits still parse.
		costEdit.addTextChangedListener(new MoneyTextWatcher(costEdit));
		costEdit.setSelected(false);
		costEdit.setTextIsSelectable(false);

		sourceText = (TextView) findViewById(R.id.invest_current_source);
		sourceText.setOnClickListener(this);

		deadlineText = (TextView) findViewById(R.id.new_time_dead_line);
		deadlineText.setOnClickListener(this);

		rateEdit = (EditText) findViewById(R.id.new_interest_percent);

		paymentDateEdit = (EditText) findViewById(R.id.new_payment_date);
		paymentDateLayout = findViewById(R.id.new_payment_date_layout);

		periodEdit = (EditText) findViewById(R.id.new_period_count);
		interestUnitToggle = (ToggleButton) findViewById(R.id.new_interest_year_or_month);
		periodUnitToggle = (ToggleButton) findViewById(R.id.new_period_year_or_month);

		rewardCurrentEdit = (EditText) findViewById(R.id.invest_reward_current_text);
		rewardDiscountEdit = (EditText) findViewById(R.id.invest_reward_discount_text);

		manageCostEdit = (EditText) findViewById(R.id.new_manage_cost_percent);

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
		templateNameEdit = (EditText) findViewById(R.id.template_name);

		createTime = System.currentTimeMillis();
		deadlineText.setText(DateUtils.formatDate(createTime));
	}

	private void resetForm() {
		// Only the numeric inputs and the result are cleared. The repay way, unit toggles,
		// deadline, payment day and template name carry over to the next entry.
		resultLayout.setVisibility(View.GONE);
		currentRecord = null;

		costEdit.setText("");
		rateEdit.setText("");
		periodEdit.setText("");
		rewardDiscountEdit.setText("");
		rewardCurrentEdit.setText("");
		manageCostEdit.setText("");

		costEdit.requestFocus();
	}

	/**
	 * Focus on the very first input field
	 */
	private void requestInitialFocus() {
		costEdit.requestFocus();
	}

	private void initTitleBar() {
		titleView = (TitleView) findViewById(R.id.project_add_tilte);
		titleView.setStyle(1);
		titleView.setRightButtonVisibility(View.GONE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setTitle(getResources().getString(R.string.cs_p2p_calculator));
		titleView.setLeftButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_platform_name:
			startActivityForResult(new Intent(this, PlatformsListActivity.class), 0);
			break;
		case R.id.new_time_dead_line:
			showDatePicker();
			hideKeyboard();
			break;
		case R.id.new_repay_way:
			showRepayWayDialog();
			hideKeyboard();
			break;
		case R.id.new_button_save_and_continue:
			resetForm();
			break;
		case R.id.new_button_save:
			// On a validation failure, saveRecord has already shown a toast with the reason, and
			// focus and keyboard are left as they are.
			if (saveRecord()) {
				hideKeyboard();
				resultLayout.requestFocus();
			}
			break;
		case R.id.calculator_result_layout:
			if (currentRecord != null) {
				Intent detailIntent = new Intent(this, P2PCalculatorResultActivity.class);
				detailIntent.putExtra("InVestPrjRecord", currentRecord);
				startActivity(detailIntent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Show date picker for deadline
	 */
	private void showDatePicker() {
		// The picker always opens on today's date, not on the previously chosen createTime.
		Calendar c = Calendar.getInstance();
		Context dialogContext = this;
		if (AccountUtils.useHoloDialogTheme()) {
			dialogContext = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
		}

		final DatePickerDialog dialog = new DatePickerDialog(dialogContext, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				Calendar c = Calendar.getInstance();
				// Calendar months are zero-based, which matches DatePicker's month argument; the
				// time of day is kept from getInstance().
				c.set(year, month, day);
				createTime = c.getTimeInMillis();
				deadlineText.setText(DateUtils.formatDate(c.getTimeInMillis()));
				// Uses the picked date, so a fixed payment day defaults to that date's day of
				// month.
				refreshPaymentDate(repayWayText.getText().toString(), c.getTimeInMillis());
			}

		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		dialog.show();
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Show repay way dialog
	 */
	private void showRepayWayDialog() {
		RepayWayDialog dialog = new RepayWayDialog(this, repayWayText.getText().toString(), R.style.repay_way_dialog_style);
		dialog.setRepayWayChangeListener(new RepayWayDialog.OnRepayWayChangeListener() {
			@Override
			public void onSelectChange(String wayName) {
				repayWayText.setText(wayName);
				// Unlike the date picker, a repay-way change prefills the payment day from today
				// rather than from createTime.
				refreshPaymentDate(repayWayText.getText().toString(), System.currentTimeMillis());
			}
		});
		dialog.show();
	}

	private void refreshPaymentDate(String wayName, long startTime) {
		// For this option, matched by label or by code, the period toggle is forced to checked
		// (read as months in saveRecord) and stays locked until another way is chosen.
		if ("利息复投".equals(wayName) || "lxft".equals(wayName)) {
			periodUnitToggle.setClickable(false);
			periodUnitToggle.setChecked(true);
		} else {
			periodUnitToggle.setClickable(true);
		}
		// The payment-day row is shown only for this option and is prefilled with the start date's
		// day of month, e.g. 15 for a start on the 15th.
		if (!"固定付息日".equals(wayName) && !"rjyfdb".equals(wayName)) {
			paymentDateLayout.setVisibility(View.GONE);
		} else {
			paymentDateLayout.setVisibility(View.VISIBLE);
			paymentDateEdit.setText(CalcUtils.getDayOfMonth(startTime) + "");
		}
	}

	/**
	 * Bind onFocusChangeListener
	 */
	private void bindFocusListeners() {
		costEdit.setOnFocusChangeListener(this);
		rateEdit.setOnFocusChangeListener(this);
		periodEdit.setOnFocusChangeListener(this);
		rewardCurrentEdit.setOnFocusChangeListener(this);
		rewardDiscountEdit.setOnFocusChangeListener(this);
		manageCostEdit.setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When the keyboard is already open, it is re-targeted to the newly focused field.
		if (InputUtils.isSoftInputShown(this) && hasFocus) {
			InputUtils.showSoftInput(this, v);
		}
		switch (v.getId()) {
		// Each numeric field grows from 16sp to 20sp while focused and shrinks back when it loses
		// focus.
		case R.id.new_cost:
			if (hasFocus) {
				costEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			} else {
				costEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			break;
		case R.id.new_interest_percent:
			if (hasFocus) {
				rateEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			} else {
				rateEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			break;
		case R.id.new_period_count:
			if (hasFocus) {
				periodEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			} else {
				periodEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			break;
		case R.id.invest_reward_current_text:
			if (hasFocus) {
				rewardCurrentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			} else {
				rewardCurrentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			break;
		case R.id.invest_reward_discount_text:
			if (hasFocus) {
				rewardDiscountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			} else {
				rewardDiscountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			break;
		case R.id.new_manage_cost_percent:
			if (hasFocus) {
				manageCostEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			} else {
				manageCostEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}
			break;
		default:
			break;
		}
	}

	public void setCurrentSoure(int source) {
		currentSource = source;

		if (source == 1) {
			sourceText.setText("账户余额");
		} else {
			sourceText.setText("平台充值");
		}
	}

	/**
	 * Returns 0 for both empty and unparsable text, after showing the matching toast.
	 */
	private double parseAmount(String expression) {
		double amount = 0;
		if (expression.equals("")) {
			ToastUtils.showShortCenterToast(getString(R.string.pls_input_princal));
		} else {
			try {
				amount = Double.parseDouble(expression);
			} catch (NumberFormatException exception) {
				ToastUtils.showShortCenterToast(getString(R.string.pls_input_vaild_number));
			}
		}
		return amount;
	}

	/**
	 * Validates fields in order and stops at the first failure with a toast and false, leaving any
	 * earlier result on screen. On success it builds the record, shows the expected revenue and
	 * annual rate, and returns true.
	 */
	private boolean saveRecord() {
		int remindDayBeforeRepayment = 0;
		double prepayDiscount = 1;

		String userId = UserSession.getUserId();
		double rate = 0, cost = 0;

		double pointRate = 0;
		int dealableTime = 0;
		double manageCost = 0.0;

		// get cost
		String str = costEdit.getText().toString();
		if (str.equals("")) {
			ToastUtils.showShortCenterToast(getString(R.string.pls_input_princal));
			return false;
		}
		try {
			// Commas are removed, so "10,000" parses as 10000; zero and negative amounts are
			// rejected next.
			cost = Double.parseDouble(str.replaceAll(",", ""));
		} catch (NumberFormatException exception) {
			exception.printStackTrace();
			ToastUtils.showShortCenterToast(getString(R.string.pls_input_vaild_number));
			return false;
		}
		if (cost <= 0) {
			ToastUtils.showShortCenterToast(getString(R.string.pls_input_princal));
			return false;
		}

		// get rate
		str = rateEdit.getText().toString();
		if (str.equals("")) {
			ToastUtils.showShortCenterToast(getString(R.string.pls_input_rate));
			return false;
		}
		try {
			// Unlike cost, the rate text has its commas left in before parsing.
			rate = Double.parseDouble(str);
		} catch (NumberFormatException exception) {
			ToastUtils.showShortCenterToast(getString(R.string.pls_input_vaild_number));
			return false;
		}
		if (rate <= 0) {
			ToastUtils.showShortCenterToast(getString(R.string.pls_input_rate));
			return false;
		}
		// The input is a percentage: 8 becomes 0.08.
		rate = rate / 100;

		String rateType = "d";
		// A checked toggle means a yearly rate "y"; otherwise the rate is "d".
		if (interestUnitToggle.isChecked()) {
			rateType = "y";
		}

		// get period
		str = periodEdit.getText().toString();
		if (str.equals("")) {
			ToastUtils.showShortCenterToast(getString(R.string.pls_input_dealtime));
			return false;
		}
		try {
			dealableTime = Integer.parseInt(str);
		} catch (NumberFormatException exception) {
			ToastUtils.showShortCenterToast(getString(R.string.pls_input_vaild_number));
			return false;
		}

		String timeType = "d";
		String timeTypes = "d";
		// A checked period toggle means months; both unit arguments carry the same value.
		if (periodUnitToggle.isChecked()) {
			timeType = "m";
			timeTypes = "m";
		}

		// The displayed label is converted to a code before the repay-way checks below.
		String repayWay = CalcUtils.getRepayWayCode(context, repayWayText.getText().toString());
		if (repayWay.equals("yxdj") || repayWay.equals("jfxhb")) {
			// These two ways need a month-based period divisible by 3. For example, 6 months
			// passes, while 4 months or any day-based period is rejected.
			if (timeType.equals("d") || (dealableTime % 3 != 0)) {
				ToastUtils.showShortCenterToast(context.getString(R.string.cs_yxdj_remind, repayWayText.getText().toString()));
				return false;
			}

		}

		int paymentDay = 1;
		if (repayWay.equals("rjyfdb")) {
			String dateStr = paymentDateEdit.getEditableText().toString();

			if (dateStr.equals("")) {
				ToastUtils.showShortCenterToast("请输入付息日期");
				paymentDateEdit.requestFocus();
				return false;
			} else {
				try {
					paymentDay = Integer.parseInt(dateStr);
					// Days 29 to 31 are refused, so the day exists in every month: 30 fails, 28
					// passes.
					if (paymentDay < 1 || paymentDay > 28) {
						ToastUtils.showShortCenterToast("请输入合理的付息日期");
						paymentDateEdit.requestFocus();
						return false;
					}
				} catch (NumberFormatException exception) {
					ToastUtils.showShortCenterToast(getString(R.string.pls_input_vaild_number));
					paymentDateEdit.requestFocus();
					return false;
				}
			}
		}

		// get rewards
		double rewardCurrent = 0;
		String rewardCurrentStr = rewardCurrentEdit.getText().toString();
		if (!rewardCurrentStr.isEmpty()) {
			try {
				rewardCurrent = Double.parseDouble(rewardCurrentStr.replaceAll(",", ""));
			} catch (NumberFormatException exception) {
				exception.printStackTrace();
				ToastUtils.showShortCenterToast(getString(R.string.pls_input_vaild_number));
				return false;
			}
		}

		double rewardDiscount = 0;
		String rewardDiscountStr = rewardDiscountEdit.getText().toString();
		if (!rewardDiscountStr.isEmpty()) {
			try {
				rewardDiscount = Double.parseDouble(rewardDiscountStr.replaceAll(",", ""));
			} catch (NumberFormatException exception) {
				exception.printStackTrace();
				ToastUtils.showShortCenterToast(getString(R.string.pls_input_vaild_number));
				return false;
			}
		}

		// get manage cost
		String prepareDisCountStr = manageCostEdit.getText().toString();
		if (!prepareDisCountStr.equals("")) {
			try {
				manageCost = Double.parseDouble(prepareDisCountStr.replaceAll(",", ""));
			} catch (NumberFormatException exception) {
				ToastUtils.showShortCenterToast(getString(R.string.pls_input_vaild_number));
				manageCostEdit.requestFocus();
				return false;
			}
		}

		// The management fee is also a percentage: 0.5 becomes 0.005, and an empty field leaves it
		// at 0.
		manageCost = manageCost / 100;

		long now = System.currentTimeMillis();
		// The same random id is passed for both id arguments.
		String uuid = java.util.UUID.randomUUID().toString();

		long dueDate;
		// For the fixed-payment-day way, the due date comes from the chosen day; otherwise it is
		// the save time.
		if (repayWay.equals("rjyfdb")) {
			dueDate = CalcUtils.getPaymentDueDate(paymentDay);
		} else {
			dueDate = now;
		}

		InVestPrjRecord record = new InVestPrjRecord(uuid, uuid, userId, "UNKNOWN", "UNKNOWN", cost, rate, rateType, dealableTime, timeType, repayWay, timeTypes, "1",
				pointRate, "", "", "wait", "", dueDate, 0.0, remindDayBeforeRepayment, prepayDiscount, createTime, now, "add", now, manageCost, null, platform,
				currentSource, rewardCurrent, rewardDiscount);

		// Stages are generated from the finished record and then used to settle its status.
		List<InVestPrjStage> stages = CalcUtils.generateStages(record);
		updateRecordStatus(stages, record);

		incomeText.setText(MoneyUtils.formatAmount(record.getExpectedrevenue()));
		// The annual rate is kept in the field as well as shown with a percent sign.
		annualRate = CalcUtils.getAnnualRate(record);
		annualRateText.setText(MoneyUtils.formatAmount(annualRate) + "%");
		resultLayout.setVisibility(View.VISIBLE);
		currentRecord = record;

		return true;
	}

	private void updateRecordStatus(List<InVestPrjStage> records, InVestPrjRecord record) {
		// Counts the stages whose status equals "done".
		int finishNum = 0;
		for (InVestPrjStage stage : records) {
			String status = stage.getStatus();
			finishNum = status.equals("done") ? ++finishNum : finishNum;
		}

		// If all stages are done, the record is marked done; this also holds for an empty list,
		// since 0 equals 0. Otherwise a null or "done" status becomes "wait", and any other status
		// is left as it is.
		if (finishNum == records.size()) {
			record.setStatus("done");
		} else {
			if (record.getStatus() == null || "done".equals(record.getStatus()))
				record.setStatus("wait");
		}
	}

	protected void hideKeyboard() {
		// The service is looked up once and then cached.
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (inputMethodManager != null) {
			try {
				// If no view has focus, getCurrentFocus() returns null. The resulting exception is
				// caught and printed, so the call does nothing.
				inputMethodManager.hideSoftInputFromWindow(P2PCalculatorActivity.this.getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
