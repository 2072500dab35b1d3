/*
 * A form for creating a P2P record template, optionally prefilled from a P2PRecordTemplate passed
 * as the "RecordTemplate" extra. initViews first sets defaults: today as value date, yearly
 * interest and monthly period. fillForm then overwrites them from the given template. The two
 * radio groups keep interestByYear and periodByMonth current through one shared listener. save
 * reads every field, rejects some repayment-mode and period combinations, and builds a new
 * template with a fresh UUID. It then opens an InputTextDialog asking for a name, whose confirm
 * listener receives the dialog and the new template.
 */
package com.peldator.main.finance.detail;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseActivity;
import com.peldator.util.DateUtils;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.dialog.InputTextDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.platform.Platform;
import com.peldator.http.pojo.platform.Project;
import com.peldator.views.MyURLSpan;
import com.peldator.views.RepayWayDialog;
import com.peldator.views.TitleView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.UUID;

public class TemplateAddActivity extends BaseActivity implements View.OnClickListener {

	@SuppressWarnings("unused")
	private static final String TAG = "TemplateAddActivity";

	private TitleView titleView;

	/**
	 * Only used to prefill the form. save never reuses its id and builds a new object with a fresh
	 * UUID instead.
	 */
	private P2PRecordTemplate template;

	/**
	 * 平台名称
	 */
	private EditText platformNameEdit;

	/**
	 * 理财名称
	 */
	private EditText productNameEdit;

	/**
	 * 理财金额
	 */
	private EditText costEdit;

	/**
	 * 忘记投资额提醒
	 */
	private TextView forgetCostTip;

	/**
	 * 起息日期
	 */
	TextView deadlineView;

	/**
	 * Value date in epoch milliseconds. It starts as the current time, is replaced by the
	 * template's date in fillForm, and is passed as the value date in save.
	 */
	long valueDate;

	/**
	 * 年化利率
	 */
	private EditText interestPercentEdit;

	/**
	 * 投资期限
	 */
	private EditText periodCountEdit;
	/**
	 * 奖励利率
	 */
	private EditText investRewardEdit;

	/**
	 * 管理费
	 */
	private EditText manageCostEdit;

	/**
	 * 年化利率单位选项
	 */
	private RadioGroup interestUnitGroup;
	/**
	 * 投资期限单位选项
	 */
	private RadioGroup periodUnitGroup;

	/**
	 * 是否是年化收益率
	 */
	private boolean interestByYear;

	/**
	 * 期限是否按月
	 */
	private boolean periodByMonth;

	/**
	 * 收益方式
	 */
	TextView repayWayView;

	/**
	 * A single instance serves both radio groups and tells them apart by group id.
	 */
	private UnitCheckListener unitChangeListener;

	/**
	 * 备注
	 */
	private EditText remarksEdit;

	/**
	 * 所属项目
	 */
	private Project project;

	/**
	 * 所属平台
	 */
	private Platform platform;

	/**
	 * Set to this in onCreate before initViews, because fillForm and save use it for string and
	 * repay-mode lookups.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_template);
		context = this;
		final Intent intent = getIntent();
		// Views must exist before fillForm writes into them. It runs afterwards, so template
		// values overwrite the defaults set here.
		initViews();
		template = (P2PRecordTemplate) intent.getSerializableExtra("RecordTemplate");
		if (template != null) {
			fillForm();
		}
	}

	private void initViews() {
		initTitle();
		/*
		 * 填写项目名称等基础项目信息
		 */
		platformNameEdit = (EditText) findViewById(R.id.new_platform_name);
		productNameEdit = (EditText) findViewById(R.id.new_product_name);
		costEdit = (EditText) findViewById(R.id.new_cost);

		forgetCostTip = (TextView) findViewById(R.id.tips_forget_cost);
		// Start 11 with end 0 links from the twelfth character to the end of the string. For a
		// 20-character tip the span covers characters 11 to 20, so the string must be at least 11
		// characters long.
		forgetCostTip.setText(createLinkText(getResources().getString(R.string.new_tip_forget), 11, 0));
		forgetCostTip.setMovementMethod(LinkMovementMethod.getInstance());
		deadlineView = (TextView) findViewById(R.id.new_time_dead_line);
		deadlineView.setOnClickListener(this);

		interestPercentEdit = (EditText) findViewById(R.id.new_interest_percent);
		periodCountEdit = (EditText) findViewById(R.id.new_period_count);

		unitChangeListener = new UnitCheckListener();

		interestUnitGroup = (RadioGroup) findViewById(R.id.new_interest_year_or_month);
		periodUnitGroup = (RadioGroup) findViewById(R.id.new_period_year_or_month);
		// The listener is attached before the default buttons are checked at the end of initViews.
		// Those checks therefore fire it and set interestByYear and periodByMonth to true.
		interestUnitGroup.setOnCheckedChangeListener(unitChangeListener);
		periodUnitGroup.setOnCheckedChangeListener(unitChangeListener);

		investRewardEdit = (EditText) findViewById(R.id.new_invest_reward_percent);
		manageCostEdit = (EditText) findViewById(R.id.new_manage_cost_percent);

		/*
		 * 填写备注选项
		 */
		remarksEdit = (EditText) findViewById(R.id.remarks_edit);

		repayWayView = (TextView) findViewById(R.id.new_repay_way);
		repayWayView.setOnClickListener(this);

		valueDate = System.currentTimeMillis();
		deadlineView.setText(DateUtils.formatDate(valueDate));
		platformNameEdit.requestFocus();

		((RadioButton) findViewById(R.id.new_interest_year)).setChecked(true);
		((RadioButton) findViewById(R.id.new_period_month)).setChecked(true);
	}

	/**
	 * 在界面中填入模板的内容
	 */
	private void fillForm() {
		platformNameEdit.setText(template.getPlatformname());
		productNameEdit.setText(template.getProjectname());
		costEdit.setText(NumberFormatUtil.format(template.getPrincipal()));
		valueDate = template.getValuedate();
		deadlineView.setText(DateUtils.formatDate(valueDate));
		// Yield is stored as a fraction and shown as a percent. For example, 0.1 becomes 10 after
		// movePointRight(2), then 1E+1 after stripTrailingZeros, and toPlainString prints it as
		// "10".
		interestPercentEdit.setText(BigDecimal.valueOf(template.getYield()).movePointRight(2).stripTrailingZeros().toPlainString());
		manageCostEdit.setText(BigDecimal.valueOf(template.getManagementFees()).movePointRight(2).stripTrailingZeros().toPlainString());
		remarksEdit.setText(template.getRemarks());

		// Only "y" and "d" are recognised. Any other value keeps the default yearly selection, and
		// checking a button here updates interestByYear through the listener.
		if (template.getYieldtype().equals("y")) {
			((RadioButton) findViewById(R.id.new_interest_year)).setChecked(true);
		} else if (template.getYieldtype().equals("d")) {
			((RadioButton) findViewById(R.id.new_interest_day)).setChecked(true);
		}

		repayWayView.setText(InvestCalcUtils.repayModeToName(context, template.getPm()));
		periodCountEdit.setText(String.valueOf(template.getCycle()));

		// "m" and "d" select the month or day button. Other values leave the month default, and
		// periodByMonth follows through the listener.
		if (template.getCycletype().equals("m")) {
			((RadioButton) findViewById(R.id.new_period_month)).setChecked(true);
		} else if (template.getCycletype().equals("d")) {
			((RadioButton) findViewById(R.id.new_period_day)).setChecked(true);
		}

		// Rewards are stored unscaled by save, so they are shown as stored, unlike yield and fees.
		investRewardEdit.setText(String.valueOf(template.getRewards()));

	}

	private SpannableString createLinkText(String str, int startIndex, int endIndex) {
		// An endIndex of 0 stands for the end of the string, so no caller has to pass the length.
		int smartEndIndex = endIndex == 0 ? str.length() : endIndex;
		SpannableString link = new SpannableString(str);
		// The exclusive-exclusive flag keeps text typed at either edge of the range outside the
		// link.
		link.setSpan(new MyURLSpan(this, null, R.color.detail_tips_forget_red), startIndex, smartEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return link;
	}

	private class UnitCheckListener implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Any checked id other than the year or month button, including -1 when the group is
			// cleared, sets the flag to false.
			switch (group.getId()) {
				case R.id.new_interest_year_or_month :
					if (checkedId == R.id.new_interest_year) {
						interestByYear = true;
					} else {
						interestByYear = false;
					}
					break;
				case R.id.new_period_year_or_month :
					if (checkedId == R.id.new_period_month) {
						periodByMonth = true;
					} else {
						periodByMonth = false;
					}
					break;
			}
		}
	}

	private void initTitle() {
		titleView = (TitleView) findViewById(R.id.project_add_tilte);
		titleView.setStyle(1);
		titleView.setRightButtonText(getResources().getString(R.string.new_header_button_done));
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setTitle(getResources().getString(R.string.template_info));
		titleView.setLeftButtonOnClickListener(new TemplateAddBackListener(TemplateAddActivity.this));
		titleView.setRightButtonOnClickListener(new TemplateSaveListener(TemplateAddActivity.this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.new_time_dead_line : // 选择截止日期
				showDatePicker();
				break;
			case R.id.new_repay_way :
				showRepayWayDialog();
				break;
		}
	}

	private void showDatePicker() {
		// The picker always opens on today, not on the currently chosen valueDate.
		Calendar cal = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(this, new ValueDateSetListener(TemplateAddActivity.this), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	private void showRepayWayDialog() {
		// The current label is passed so that the dialog can show the mode already chosen.
		RepayWayDialog repayWayDialog = new RepayWayDialog(this, repayWayView.getText().toString(), R.style.repay_way_dialog_style);
		repayWayDialog.setRepayWayChangeListener(new RepayWaySelectListener(TemplateAddActivity.this));
		repayWayDialog.show();
	}

	final void save() {

		String userId = AccountManager.getCurrentUid();
		String platform_name = platformNameEdit.getText().toString();
		String project_name = productNameEdit.getText().toString();
		String principal = costEdit.getText().toString();
		double finalPrincipal = 0;
		// An empty or unparseable principal, yield or period count silently stays 0, whereas an
		// invalid reward or management fee aborts with a toast.
		try {
			finalPrincipal = Double.parseDouble(principal);
		} catch (NumberFormatException e) {
		}
		String interest = interestPercentEdit.getText().toString();
		double finalYield = 0;
		try {
			finalYield = Double.parseDouble(interest);
		} catch (NumberFormatException e) {
		}
		// The radio flags are mapped to the single-letter codes that fillForm reads back: y or d,
		// and m or d.
		String yieldType = interestByYear ? "y" : "d";
		String cycleCount = periodCountEdit.getText().toString();
		int finalCycleCount = 0;
		try {
			finalCycleCount = Integer.parseInt(cycleCount);
		} catch (NumberFormatException e) {
		}
		String cycleType = periodByMonth ? "m" : "d";
		String payMent = repayWayView.getText().toString();
		// The visible label is turned back into a mode code, such as "yxdj", for the checks below
		// and for storage.
		String primaryPayMent = InvestCalcUtils.nameToRepayMode(context, payMent);
		// The "yxdj" mode needs a month period that is a multiple of three. Six months passes,
		// while four months or any day period shows a warning and returns without building a
		// template.
		if (primaryPayMent.equals("yxdj") && (cycleType.equals("d") || finalCycleCount % 3 != 0)) {
			String warningInfo = context.getString(R.string.cs_yxdj_remind, payMent);
			ToastHelper.showShortCenterToast(warningInfo);
			return;
		}
		if (primaryPayMent.equals("rjyfdb") && cycleType != "m") {
			String warningInfo = context.getString(R.string.cs_rjyfdb_remind, payMent);
			ToastHelper.showShortCenterToast(warningInfo);
			return;
		}
		String investrewardrate = investRewardEdit.getText().toString();
		double rewards = 0;
		// An empty field means a reward of 0. Non-empty text must parse, otherwise save stops with
		// a toast.
		if (!investrewardrate.equals("")) {
			try {
				rewards = Double.parseDouble(investrewardrate);
			} catch (NumberFormatException e) {
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
				return;
			}

		}
		String manageFeesInput = manageCostEdit.getText().toString();
		double manageFees = 0;
		if (!manageFeesInput.equals("")) {
			try {
				manageFees = Double.parseDouble(manageFeesInput);
			} catch (NumberFormatException e) {
				ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
				return;
			}

		}

		String remarks = remarksEdit.getText().toString();

		// When platform is null the template's icon is an empty string.
		String icon = "";
		if (platform != null) {
			icon = platform.iconUrl;
		}

		long cudate = System.currentTimeMillis();
		// A fresh random id is used on every save, so saving a prefilled form produces a separate
		// template.
		String templateId = UUID.randomUUID().toString();
		final InputTextDialog dialog = new InputTextDialog(this);
		// The yield and fee percentages are divided by 100, matching the movePointRight(2) in
		// fillForm; for example, 8.5 is stored as 0.085. The current time fills both timestamp
		// positions, and valueDate the value-date position.
		final P2PRecordTemplate template = new P2PRecordTemplate(templateId, "", platform_name, icon, finalPrincipal, 0, finalYield / 100, yieldType, finalCycleCount, cycleType,
				primaryPayMent, cycleType, "1", manageFees / 100, 0, 0, 0, null, null, cudate, valueDate, cudate, remarks, null, rewards, project_name);
		dialog.setTitle("模板名称");
		dialog.setInputHint("请输入模板名称");
		// Nothing is stored here. The confirm listener receives both the dialog and the built
		// template and acts once a name is entered.
		dialog.setOkListener(new TemplateConfirmListener(TemplateAddActivity.this, dialog, template));
		dialog.show();
	}

}
