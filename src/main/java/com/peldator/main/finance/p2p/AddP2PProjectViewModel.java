/*
 * Backs a data-bound form for adding or editing a P2P investment project record. Each setter
 * stores its field and calls notifyPropertyChanged so that bound views refresh. The form can be
 * prefilled three ways: setEditInvestPrjRecord loads a stored record, setTemplate loads a
 * template, and applyPlatform loads a picked platform and project. All three call
 * updateRepaymentFields, which locks the term unit and shows the payment-day field as the
 * repayment mode requires. On save, buildRecord validates the text fields and turns percents into
 * fractions, either building a new InVestPrjRecord or writing into editRecord. saveRecord then
 * stores the record with its stages and may save a template, locally or by POST.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.database.op.InvestPlatfromOp;
import com.peldator.database.op.RecordTemplateOp;
import com.peldator.database.setting.UserSettingData;
import com.peldator.dialog.RemindDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.platform.Project;
import com.peldator.http.pojo.template.AddTemplateResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.p2p.pick.PlatformsListActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.util.DateUtils;
import com.peldator.util.DeviceUtils;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.MainHandler;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.peldator.views.RepayWayDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

// notifyPropertyChanged 的数字参数是数据绑定生成的属性 id
public class AddP2PProjectViewModel extends BaseObservable {
	private static final String TAG = "AddP2PProjectViewModel";
	/**
	 * Starts from the stored preference in the constructor. The first toggle of any optional
	 * section turns it off and stores false, so the tip stays hidden after that.
	 */
	private boolean showTip;

	private boolean init;

	/**
	 * Slides the view one full width to the right, measured against itself, over 500 ms. Unlike
	 * the show path, it does not change visibility directly; that is left to the listener set on
	 * the animation.
	 */
	private static void playHideAnimation(View view) {
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		anim.setDuration(500);
		view.startAnimation(anim);
		anim.setAnimationListener(new HideOnAnimationEndListener(view));
	}

	private static void playShowAnimation(View view) {
		// Scales the view's height from zero to full, anchored at its top edge, over 500 ms.
		// Visibility is set right away so the view is drawn while it grows.
		ScaleAnimation anim = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.0f);
		anim.setDuration(500);
		view.startAnimation(anim);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Data binding calls this for the showItem attribute, including the initial bind. A section
	 * bound to false therefore plays the hide animation on first display too.
	 */
	@BindingAdapter("showItem")
	public static void setItemVisible(View view, boolean show) {

		if (show) {

			playShowAnimation(view);
		} else {

			playHideAnimation(view);

		}

	}

	/**
	 * Set to true only by setEditInvestPrjRecord; resetForm does not clear it.
	 */
	private boolean editModel;

	private String platformName;

	private String projectName;

	private String principal;

	private String yield;

	private String cycle;

	/**
	 * True means an annual rate and false a daily rate; buildRecord writes these as "y" (or
	 * "y360") and "d".
	 */
	private boolean yieldType;

	/**
	 * True means the term is in months and false means days; buildRecord writes these as "m" and
	 * "d".
	 */
	private boolean cycleType;

	/**
	 * Cleared by updateRepaymentFields for the interest-reinvest mode, which forces a term in
	 * months.
	 */
	private boolean cycleTypeCheckable;

	/**
	 * Read in saveRecord only together with showTemp; both must be true for a template to be
	 * saved.
	 */
	private boolean saveTemplate;

	private String remark;

	/**
	 * 还款方式
	 */
	private String pm;

	private boolean showPaymentDate;

	/**
	 * Day of month as text; buildRecord accepts 1 to 28 and reads it only for the rjyfdb mode.
	 */
	private String paymentDate;

	private String rewardCurrent;

	private String rewardDiscount;

	private boolean showReward;

	/**
	 * Entered as a percent; buildRecord divides it by 100 when the fee section is visible.
	 */
	private String managementFees;

	private boolean showManage;

	private String templateName;

	private boolean showTemp;

	/**
	 * 投资项目记录
	 */
	public InVestPrjRecord editRecord;

	@Bindable
	public boolean isEditModel() {
		return editModel;
	}

	public void setEditModel(boolean editModel) {
		this.editModel = editModel;
		notifyPropertyChanged(60);

	}

	@Bindable
	public String getPlatformName() {
		return platformName;
	}

	public void setP2p_platformName(String name) {
		platformName = name;
		notifyPropertyChanged(134);
	}

	@Bindable
	public String getProjectName() {
		return projectName;
	}

	public void setP2p_projectName(String name) {
		projectName = name;
		notifyPropertyChanged(137);
	}

	@Bindable
	public String getPrincipal() {
		return principal;
	}

	public void setP2p_principal(String principal) {
		this.principal = principal;
		notifyPropertyChanged(136);
	}

	@Bindable
	public long getValuedate() {
		return valuedate;
	}

	public void setP2p_valuedate(long valuedate) {
		this.valuedate = valuedate;
		notifyPropertyChanged(143);
	}

	@Bindable
	public String getYield() {
		return yield;
	}

	public void setP2p_yeild(String s) {
		yield = s;
		notifyPropertyChanged(144);
	}

	@Bindable
	public boolean isYieldType() {
		return yieldType;
	}

	public void setP2p_yeildtype(boolean b) {
		yieldType = b;
		notifyPropertyChanged(145);
	}

	@Bindable
	public String getCycle() {
		return cycle;
	}

	public void setP2p_cycle(String s) {
		cycle = s;
		notifyPropertyChanged(128);
	}

	@Bindable
	public boolean isCycleType() {
		return cycleType;
	}

	public void setP2p_cycletype(boolean b) {
		cycleType = b;
		notifyPropertyChanged(129);
	}

	@Bindable
	public String getPm() {
		return pm;
	}

	public void setP2p_pm(String s) {
		pm = s;
		notifyPropertyChanged(135);
	}

	@Bindable
	public String getRewardCurrent() {
		return rewardCurrent;
	}

	public void setP2p_rewardCurrent(String s) {
		rewardCurrent = s;
		notifyPropertyChanged(139);
	}

	@Bindable
	public String getRewardDiscount() {
		return rewardDiscount;
	}

	public void setP2p_rewardDiscount(String s) {
		rewardDiscount = s;
		notifyPropertyChanged(140);
	}

	@Bindable
	public String getManagementFees() {
		return managementFees;
	}

	public void setP2p_managementFees(String s) {
		managementFees = s;
		notifyPropertyChanged(132);
	}

	@Bindable
	public String getTemplateName() {
		return templateName;
	}

	public void setP2p_templateName(String s) {
		templateName = s;
		notifyPropertyChanged(142);
	}

	@Bindable
	public boolean isSaveTemplate() {
		return saveTemplate;
	}

	public void setP2p_isSaveTemplate(boolean b) {
		saveTemplate = b;
		notifyPropertyChanged(131);
	}

	@Bindable
	public String getRemark() {
		return remark;
	}

	public void setP2p_remark(String s) {
		remark = s;
		notifyPropertyChanged(138);
	}

	@Bindable
	public String getPaymentDate() {
		return paymentDate;
	}

	public void setP2p_paymentDate(String s) {
		paymentDate = s;
		notifyPropertyChanged(133);
	}

	/**
	 * Returns the same yieldType flag under another bindable name. setP2p_yeildtype notifies only
	 * its own property id, not this one.
	 */
	@Bindable
	public boolean isYieldTypeChecked() {
		return yieldType;
	}

	@Bindable
	public boolean isCycleTypeCheckable() {
		return cycleTypeCheckable;
	}

	public void setP2p_cycletype_checkable(boolean b) {
		cycleTypeCheckable = b;
		notifyPropertyChanged(130);
	}

	@Bindable
	public boolean isShowPaymentDate() {
		return showPaymentDate;
	}

	public void setP2p_show_paymentDate(boolean b) {
		showPaymentDate = b;
		notifyPropertyChanged(141);
	}

	@Bindable
	public boolean isShowReward() {
		return showReward;
	}

	public void setShowReward(boolean b) {
		showReward = b;
		notifyPropertyChanged(208);
	}

	@Bindable
	public boolean isShowManage() {
		return showManage;
	}

	public void setShowManage(boolean b) {
		showManage = b;
		notifyPropertyChanged(201);
	}

	@Bindable
	public boolean isShowTemp() {
		return showTemp;
	}

	public void setShowTemp(boolean b) {
		showTemp = b;
		notifyPropertyChanged(211);
	}

	public boolean isInit() {
		return init;
	}

	public void setInit(boolean init) {
		this.init = init;
	}

	/**
	 * Puts the form in edit mode and turns stored fractions back into percent strings. Principal,
	 * yield, cycle and reward fields stay unchanged when the stored value is zero or less.
	 */
	public void setEditInvestPrjRecord(InVestPrjRecord record) {

		editRecord = record;
		setShowTemp(false);
		setEditModel(true);
		setP2p_isSaveTemplate(false);
		setP2p_platformName(record.getPlatformname());
		setP2p_projectName(record.getProjectname());
		double oldRewards = record.getRewards();
		// A "p"-type reward strictly between 0 and 1 is folded into the yield, and rewards are
		// zeroed on the passed record itself. For example, yield 0.10 with reward 0.02 displays a
		// rate of 12.
		if ("p".equals(record.getRewardsType())) {
			if (oldRewards < 1 && oldRewards > 0) {
				record.setYield(oldRewards + record.getYield());
			}
			record.setRewards(0);
		}
		if (record.getPrincipal() > 0) {
			setP2p_principal(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getPrincipal()));
		}
		setP2p_valuedate(record.getValuedate());
		if (record.getYield() > 0) {
			// Yield is stored as a fraction and shown as a percent: 0.085 becomes 8.5 before
			// formatting.
			setP2p_yeild(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getYield() * 100));
		}
		// Shows the fee section when a fee exists and hides it otherwise. Unlike the toggle
		// methods, this does not save the visibility setting.
		if (record.getManagementFees() > 0) {
			setP2p_managementFees(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getManagementFees() * 100));
			if (!isShowManage()) {
				setShowManage(true);

			}

		} else {
			if (isShowManage()) {
				setShowManage(false);
			}
		}
		// "y360" displays as an annual rate and sets yieldDays to 360, so buildRecord writes
		// "y360" back. Any other code leaves both the toggle and yieldDays unchanged.
		if ("y".equals(record.getYieldtype())) {
			setP2p_yeildtype(true);
		} else if ("d".equals(record.getYieldtype())) {
			setP2p_yeildtype(false);
		} else if ("y360".equals(record.getYieldtype())) {
			setP2p_yeildtype(true);
			yieldDays = 360;
		}
		if (record.getCycle() > 0) {
			setP2p_cycle(record.getCycle() + "");
		}
		// cycletype must not be null here, because equals is called on it directly.
		if (record.getCycletype().equals("m")) {
			setP2p_cycletype(true);
		} else if (record.getCycletype().equals("d")) {
			setP2p_cycletype(false);
		}
		double curr = record.getRewardCurrent();
		double discount = record.getRewardDiscount();

		if (curr > 0) {
			setP2p_rewardCurrent(NumberFormatUtil.formatTwoDecimalsTrimmed(curr));
		}
		if (discount > 0) {
			setP2p_rewardDiscount(NumberFormatUtil.formatTwoDecimalsTrimmed(discount));
		}
		if (curr > 0 || discount > 0) {
			if (!isShowReward()) {
				setShowReward(true);
			}
		} else {
			if (isShowReward()) {
				setShowReward(false);
			}
		}
		// Passes the stored createdate because, for the fixed-payment-day mode, buildRecord stores
		// the payment day as that date. Its day of month is read back, so a day of 15 shows as
		// "15".
		updateRepaymentFields(record.getPm(), record.getCreatedate());
		// pm holds the display name; buildRecord converts it back to a code with nameToRepayMode.
		String pmValue = InvestCalcUtils.repayModeToName(activity, record.getPm());
		setP2p_pm(pmValue);

		setP2p_remark(record.getRemarks());
		iconUrl = record.getIconurl();

	}

	/**
	 * Serves as the context for dialogs, settings and strings, and is used to start the platform
	 * picker and to finish the screen.
	 */
	Activity activity;

	/**
	 * Value date in epoch milliseconds; it starts at construction time and the date picker changes
	 * it.
	 */
	private long valuedate;

	/**
	 * A value of 360 makes buildRecord write the 360-day annual code "y360". applyPlatform sets it
	 * from the platform, and setTemplate resets it to 0.
	 */
	public int yieldDays;

	/**
	 * 投资平台图片Url
	 */
	public String iconUrl;

	/**
	 * Its uuid becomes the bookId of new records; saveRecord replaces it when it has to create a
	 * book.
	 */
	public AccountBook accountBook;

	/**
	 * Defaults to an annual rate, a term in months, the default repayment name and today's value
	 * date. Section visibility is read from saved settings.
	 */
	public AddP2PProjectViewModel(Activity activity, AccountBook accountBook) {
		this.activity = activity;

		valuedate = System.currentTimeMillis();
		yieldType = true;
		this.accountBook = accountBook;

		cycleType = true;
		cycleTypeCheckable = true;
		pm = defaultPm;
		showReward = (boolean) AppSettings.loadSetting(activity, "p2p_add_show_reward", false);
		showManage = (boolean) AppSettings.loadSetting(activity, "p2p_add_show_manage", false);
		showTemp = (boolean) AppSettings.loadSetting(activity, "p2p_add_show_temp", false);

		// On the first opening only, all three optional sections are shown if any record already
		// exists. The first-run flag is then cleared whether or not a record exists.
		boolean isFrist = (boolean) UserSettingData.getSharedPreferences(activity, "finance_add_p2p_frist", true);
		// This local value reaches the field only through setShowTip, which also notifies the
		// binding.
		boolean showTip = (boolean) UserSettingData.getSharedPreferences(activity, "finance_add_p2p_show_tip", true);
		setShowTip(showTip);
		if (isFrist) {
			if (InVestRecordOp.checkHasRecord()) {
				AppSettings.loadSetting(activity, "p2p_add_show_reward", true);
				AppSettings.loadSetting(activity, "p2p_add_show_manage", true);
				AppSettings.loadSetting(activity, "p2p_add_show_temp", true);
				showReward = true;
				showManage = true;
				showTemp = true;
			}
			UserSettingData.setSharedPreferences(activity, "finance_add_p2p_frist", false);
		}

	}

	@Bindable
	public boolean isShowTip() {
		return showTip;
	}

	public void setShowTip(boolean showTip) {
		this.showTip = showTip;
		notifyPropertyChanged(213);
	}

	/**
	 * 设置预设的模板
	 * 
	 * @param template
	 */
	public void setTemplate(P2PRecordTemplate template) {
		yieldDays = 0;
		iconUrl = template.getIconurl();
		image1 = null;
		image2 = null;
		setP2p_platformName(template.getPlatformname());
		setP2p_projectName(template.getProjectname());
		if (template.getPrincipal() > 0) {
			setP2p_principal(NumberFormatUtil.formatTwoDecimalsTrimmed(template.getPrincipal()));
		}

		if (template.getYield() > 0) {
			setP2p_yeild(NumberFormatUtil.formatTwoDecimalsTrimmed(template.getYield() * 100));
		}
		if (template.getManagementFees() > 0) {
			setP2p_managementFees(NumberFormatUtil.formatTwoDecimalsTrimmed(template.getManagementFees() * 100));
		}
		setP2p_remark(template.getRemarks());
		if ("y".equals(template.getYieldtype())) {
			setP2p_yeildtype(true);
		} else if ("d".equals(template.getYieldtype())) {
			setP2p_yeildtype(false);
		}
		if (template.getCycle() > 0) {
			setP2p_cycle(template.getCycle() + "");
		}
		if (template.getCycletype().equals("m")) {
			setP2p_cycletype(true);
		} else if (template.getCycletype().equals("d")) {
			setP2p_cycletype(false);
		}
		setP2p_rewardCurrent(NumberFormatUtil.formatTwoDecimalsTrimmed(template.getRewardCurrent()));
		setP2p_rewardDiscount(NumberFormatUtil.formatTwoDecimalsTrimmed(template.getRewardDiscount()));
		updateRepaymentFields(template.getPm(), template.getCreatedate());
		String pmValue = InvestCalcUtils.repayModeToName(activity, template.getPm());
		// A repayment code with no matching name falls back to the default display name.
		if (pmValue.isEmpty()) {
			pmValue = "一次性还本付息";
		}
		setP2p_pm(pmValue);

	}

	/**
	 * Flips the template section, hides the tip for good on first use, and saves the new
	 * visibility so the next form opens the same way.
	 */
	public void toggleShowTemp() {
		setShowTemp(!showTemp);
		if (showTip) {
			setShowTip(false);
			UserSettingData.setSharedPreferences(activity, "finance_add_p2p_show_tip", false);
		}
		AppSettings.saveSetting(activity, "p2p_add_show_temp", showTemp);

	}

	/**
	 * Same pattern as toggleShowTemp, applied to the management-fee section.
	 */
	public void toggleShowManage() {
		setShowManage(!showManage);
		if (showTip) {
			setShowTip(false);
			UserSettingData.setSharedPreferences(activity, "finance_add_p2p_show_tip", false);
		}
		AppSettings.saveSetting(activity, "p2p_add_show_manage", showManage);

	}

	/**
	 * Same pattern as toggleShowTemp, applied to the reward section.
	 */
	public void toggleShowReward() {
		setShowReward(!showReward);
		if (showTip) {
			setShowTip(false);
			UserSettingData.setSharedPreferences(activity, "finance_add_p2p_show_tip", false);
		}
		AppSettings.saveSetting(activity, "p2p_add_show_reward", showReward);
	}

	/**
	 * A display name, not a code; it is also restored by resetForm.
	 */
	private static final String defaultPm = "一次性还本付息";

	public void onRepayWayClick() {
		showRepayWayDialog();

	}

	/**
	 * When validation fails, buildRecord has already shown a toast, so the screen stays open.
	 */
	public void saveAndClose() {
		InVestPrjRecord record = buildRecord();
		if (record != null) {
			saveRecord(record, true);
			finishActivity();

		}
	}

	/**
	 * true for showProjectDialog would keep the template out of the on-screen list; false adds it
	 * when saved offline.
	 */
	public void saveAndContinue() {
		InVestPrjRecord record = buildRecord();
		if (record != null) {
			saveRecord(record, false);
			ToastHelper.showShortCenterToast("保存成功!");
			resetForm();

		}

	}

	/**
	 * Keeps the platform name, icon, picked platform, value date and reward amounts, so
	 * consecutive entries on one platform need less typing.
	 */
	private void resetForm() {
		setP2p_projectName(null);
		setP2p_principal(null);
		setP2p_remark(null);
		setP2p_templateName(null);
		setP2p_yeild(null);
		setP2p_yeildtype(true);
		setP2p_cycle(null);
		setP2p_cycletype(true);
		setP2p_pm(defaultPm);
		setP2p_isSaveTemplate(false);
		setP2p_show_paymentDate(false);
		setP2p_managementFees(null);
		setP2p_paymentDate(null);
	}

	/**
	 * Starts the picker for a result with request code 0.
	 */
	public void openPlatformPicker() {
		Intent intent = new Intent(activity, PlatformsListActivity.class);
		activity.startActivityForResult(intent, 0);
	}

	public void onDateClick() {
		showDatePicker();
	}

	/**
	 * The dialog always opens at today's date, not at the current valuedate.
	 */
	private void showDatePicker() {
		final Calendar calendar = Calendar.getInstance();
		ContextThemeWrapper context = activity;
		// Wraps the activity in the Holo light dialog theme on devices that DeviceUtils flags.
		if (DeviceUtils.needHoloDialogTheme()) {
			context = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
		}
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerListener(this), calendar.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// The limits are set after show(), on the DatePicker that the dialog has already created.
		datePickerDialog.show();

		datePickerDialog.getDatePicker().setMinDate(1136044800000l);
		datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 2592000000L);// 30天都一个月。
		// Keeps the soft keyboard hidden while the picker is open.
		datePickerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	private void showRepayWayDialog() {
		// Passes the current display name and !cycleType, which is true when the term is in days.
		RepayWayDialog d = new RepayWayDialog(activity, pm, !cycleType);
		d.setRepayWayChangeListener(new RepayChangeListener(this));
		d.show();
	}

	/*
	 * 更新还款方式后需要根据还款方式更新一堆界面元素
	 */
	public void updateRepaymentFields(String repaymentMode, long valueDate) {
		if ("利息复投".equals(repaymentMode) || "lxft".equals(repaymentMode)) {
			// 如果是利息复投，期限选择自动锁定为月
			setP2p_cycletype_checkable(false);
			setP2p_cycletype(true);
		} else {
			setP2p_cycletype_checkable(true);
		}

		if ("固定付息日".equals(repaymentMode) || "rjyfdb".equals(repaymentMode)) {
			// 固定付息日还款方式，需要显示指定每个月的付息日期
			setP2p_show_paymentDate(true);
			// Prefills the payment day from the date passed in; a date on the 15th gives "15".
			setP2p_paymentDate("" + InvestCalcUtils.millisToDayOfMonth(valueDate));
		} else {
			setP2p_show_paymentDate(false);
		}

	}

	/**
	 * 校验表单输入并生成（或更新）投资记录，输入有误时提示并返回 null
	 */
	private InVestPrjRecord buildRecord() {

		// Each check below shows a toast and returns null on the first failure, so errors are
		// reported one at a time in form order.
		String platformnameString = platformName;
		InVestPrjRecord record = null;
		if (StringUtil.isEmpty(platformnameString)) {
			ToastHelper.showCenterToast(activity, activity.getString(R.string.pls_input_platform));
			return record;
		}
		String porjectNameString = projectName;

		if (StringUtil.isEmpty(porjectNameString)) {
			ToastHelper.showCenterToast(activity, activity.getString(R.string.pls_input_project_name));
			return record;
		}

		double princalDouble;
		String princalString = principal;
		if (StringUtil.isEmpty(princalString)) {

			ToastHelper.showCenterToast(activity, activity.getString(R.string.pls_input_princal));
			return record;
		} else {
			try {
				// Commas and spaces are removed first, so "10,000" parses as 10000. The amount
				// must be above 0 and at most 10,000,000.
				princalDouble = Double.parseDouble(princalString.replaceAll(",", "").replaceAll(" ", ""));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
				return record;
			}
			if (princalDouble <= 0) {
				ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
				return record;
			}
			if (princalDouble > 1E07) {
				ToastHelper.showShortCenterToast("投资金额不能超过1千万");
				return record;
			}
		}

		double yieldDouble = 0;
		String yieldString = yield;
		if (StringUtil.isEmpty(yieldString)) {
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_rate));
			return record;
		} else {
			try {
				// The rate is parsed without removing commas. It must be above 0 and at most 500
				// percent, and is stored as a fraction: 12.5 becomes 0.125.
				yieldDouble = Double.parseDouble(yieldString);
			} catch (NumberFormatException e) {
				ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
				return record;
			}
			if (yieldDouble <= 0) {
				ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_rate));
				return record;
			}
			if (yieldDouble > 500) {
				ToastHelper.showShortCenterToast("投资利率不能超过500%");
				return record;
			}
			yieldDouble /= 100;
		}

		// "y360" is chosen only when the picked platform or the edited record set yieldDays to
		// 360.
		String yieldTypeString = "y";
		if (yieldType == true) {
			yieldTypeString = "y";

			if (yieldDays == 360) {
				yieldTypeString = "y360";
			}
		} else if (yieldType == false) {
			yieldTypeString = "d";
		}

		String cycleDouble = 0 + "";
		String cycleString = cycle;
		if (StringUtil.isEmpty(cycleString)) {

			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_dealtime));
			return record;
		} else {
			try {

				// Parsed as an int and turned back into text, so "012" becomes "12" and " 12" is
				// rejected.
				cycleDouble = Integer.parseInt(cycleString) + "";
			} catch (NumberFormatException e) {
				ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
				return record;
			}
			if (Integer.parseInt(cycleDouble) <= 0) {

				ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_dealtime));
				return record;
			}

		}

		String cycleTypeString = "m";

		if (cycleType == true) {
			cycleTypeString = "m";
			// The 360-day basis applies only to day terms; a term in months writes plain "y"
			// instead.
			if ("y360".equals(yieldTypeString)) {
				yieldTypeString = "y";
			}
		} else if (cycleType == false) {
			cycleTypeString = "d";
		}

		// Day terms over 1825 and month terms over 60 are rejected; both limits equal five years
		// when a year is counted as 365 days.
		if ("d".equals(cycleTypeString) && Integer.parseInt(cycleDouble) > 1825) {
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_dealtime_error));
			return record;
		}

		if ("m".equals(cycleTypeString) && Integer.parseInt(cycleDouble) > 60) {
			ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_dealtime_error));
			return record;
		}

		// 还款方式需要装换
		String pmMode = InvestCalcUtils.nameToRepayMode(activity, pm);
		// 一旦选择了有息定存
		if (pmMode.equals("yxdj") || pmMode.equals("jfxhb")) {
			// 周期为日，或月数不是3的倍数时不可用
			if (cycleTypeString.equals("d") || (Integer.parseInt(cycleDouble) % 3 != 0)) {
				ToastHelper.showShortCenterToast(activity.getString(R.string.cs_yxdj_remind, pm));
				return record;

			}

		}

		// Used only for the rjyfdb mode; its default of 1 is otherwise ignored.
		int paymentDay = 1;
		if (pmMode.equals("rjyfdb")) {// 如果使用了固定付息日期的退款方式保存
			String paymentDateString = paymentDate;
			if (StringUtil.isEmpty(paymentDateString)) {
				ToastHelper.showShortCenterToast("请输入付息日期");
				return record;
			} else {
				try {
					paymentDay = Integer.parseInt(paymentDateString);
					// Limited to 1 to 28, a range of days that every month contains.
					if (paymentDay < 1 || paymentDay > 28) {
						ToastHelper.showShortCenterToast("请输入合理的付息日期");
						return record;
					}

				} catch (NumberFormatException e) {
					ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
					return record;
				}
			}
		}

		double rewardCurrentDouble = 0;
		double rewardDiscountDouble = 0;
		// 设置返息
		if (showReward) {
			String rewardCurrentString = rewardCurrent;
			if (!StringUtil.isEmpty(rewardCurrentString)) {
				try {
					rewardCurrentDouble = Double.parseDouble(rewardCurrentString.replaceAll(",", ""));
				} catch (NumberFormatException e1) {
					e1.printStackTrace();

					ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
					return record;
				}
			}
			String rewardDiscountString = rewardDiscount;
			if (!StringUtil.isEmpty(rewardDiscountString)) {
				try {
					rewardDiscountDouble = Double.parseDouble(rewardDiscountString.replaceAll(",", ""));
				} catch (NumberFormatException e1) {
					e1.printStackTrace();

					ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
					return record;
				}
			}
		}
		double managementFeesDouble = 0;
		if (showManage) {
			String managementFeesString = managementFees;
			if (!StringUtil.isEmpty(managementFeesString)) {
				try {
					managementFeesDouble = Double.parseDouble(managementFeesString.replaceAll(",", ""));
				} catch (NumberFormatException e) {
					ToastHelper.showShortCenterToast(activity.getString(R.string.pls_input_vaild_number));
					return record;
				}

			}

			// Converts the fee percent to a fraction; the fee stays 0 while the section is hidden.
			managementFeesDouble /= 100;
		}

		String iconUrlString = "";
		if (iconUrl == null) {
			iconUrlString = "";
		} else {
			iconUrlString = iconUrl;
		}

		long createDate = System.currentTimeMillis();

		// For the fixed-day mode, the payment day is stored as milliseconds and later read back as
		// a day of month.
		long repayDate = createDate;
		if (pmMode.equals("rjyfdb")) {
			repayDate = InvestCalcUtils.dayOfMonthToMillis(paymentDay);
		}

		double rewards = 0;
		String rewardType = "";
		// A cash-back reward takes priority whenever it is positive; the discount is used only
		// when cash-back is not. For example, current 0 with discount 5 gives type "d" and rewards
		// 5, while both zero gives "c" and 0.
		if (rewardCurrentDouble == 0 && rewardDiscountDouble == 0) {
			rewardType = "c";
			rewards = rewardCurrentDouble;
		} else if (rewardCurrentDouble > 0) {
			rewardType = "c";
			rewards = rewardCurrentDouble;
		} else if (rewardDiscountDouble > 0) {
			rewardType = "d";
			rewards = rewardDiscountDouble;
		}

		if (image1 == null) {
			image1 = "";
		}
		if (image2 == null) {
			image2 = "";
		}

		if (editRecord == null) {

			// New records get a random UUID, status "wait" and opstatus "add". The term unit fills
			// two positions, matching setPmt in the edit branch.
			record = new InVestPrjRecord(UUID.randomUUID().toString(), accountBook.getUuid(), platformnameString, iconUrlString, princalDouble, currentSource, yieldDouble, yieldTypeString,
					Integer.parseInt(cycleDouble), cycleTypeString, pmMode, cycleTypeString, "1", managementFeesDouble, rewardCurrentDouble, rewardDiscountDouble, 0.0

					, "wait", "add",

					repayDate,

					valuedate, createDate, createDate, remark, rewardType, rewards, 0, 0, porjectNameString, image1, image2);

		} else {

			// A record still marked "add" keeps that mark; any other record is marked "update".
			if (!"add".equals(editRecord.getOpstatus())) {
				editRecord.setOpstatus("update");
			}

			double oldRewards = editRecord.getRewards();

			rewards = oldRewards;
			rewardType = editRecord.getRewardsType();
			if (rewardCurrentDouble == 0 && rewardDiscountDouble == 0) {
				rewardType = "c";
				rewards = rewardCurrentDouble;
			} else if (rewardCurrentDouble > 0) {
				rewardType = "c";
				rewards = rewardCurrentDouble;
			} else if (rewardDiscountDouble > 0) {
				rewardType = "d";
				rewards = rewardDiscountDouble;
			}

			// 设置了就用新设置的日期，否则就用原来的日期
			long editCreateDate = pmMode.equals("rjyfdb") ? InvestCalcUtils.dayOfMonthToMillis(paymentDay)
					: editRecord.getCreatedate();
			editRecord.setCreatedate(editCreateDate);

			editRecord.setPlatformname(platformnameString);
			editRecord.setProjectname(porjectNameString);
			editRecord.setPrincipal(princalDouble);
			editRecord.setYield(yieldDouble);
			editRecord.setYieldtype(yieldTypeString);
			editRecord.setCycle(Integer.parseInt(cycleDouble));
			editRecord.setCycletype(cycleTypeString);
			editRecord.setPm(pmMode);
			editRecord.setPmu("1");
			editRecord.setPmt(cycleTypeString);
			// Stages are rebuilt from the edited fields in saveRecord, so the stage count is reset
			// here.
			editRecord.setTotalstages(0);
			editRecord.setValuedate(valuedate);
			editRecord.setLastupdatetime(System.currentTimeMillis());

			editRecord.setRemarks(remark);
			editRecord.setManagementFees(managementFeesDouble);
			editRecord.setRewardsType(rewardType);
			editRecord.setRewards(rewards);
			editRecord.setCurrentSource(currentSource);

			editRecord.setRewardCurrent(rewardCurrentDouble);
			editRecord.setRewardDiscount(rewardDiscountDouble);

			editRecord.setIconurl(iconUrlString);
			record = editRecord;

		}
		return record;
	}

	/**
	 * showProjectDialog is only passed on to saveTemplate as isSave.
	 */
	private void saveRecord(InVestPrjRecord record, boolean showProjectDialog) {

		if (editRecord == null) {

			// bookId is null when accountBook had no uuid. In that case a new book of the same
			// type is created, saved, and announced on EventBus with code 1000.
			if (record.getBookId() == null) {
				// 没有账本时新建账本
				accountBook = AccountBookOp.creatAccountBook(accountBook.getType());
				AccountBookOp.saveBook(accountBook);

				record.setBookId(accountBook.getUuid());

				EventBus.getDefault().post(new AccountBookMessage(1000, accountBook));
			}
			// Stages are derived from the finished record before it is saved, so the record must
			// be fully built first.
			List<InVestPrjStage> list = InvestCalcUtils.buildStages(record);
			record.setStatus("wait");
			InVestPrjStageOp.addInVestPrjStateList(list);
			InVestRecordOp.addOneRecord(record);
			// Only in add mode is the picked platform marked as chosen and saved.
			if (platform != null) {
				platform.setBe_choose(true);
				InvestPlatfromOp.addPlatfromist(platform);
			}

		} else {
			// 如果是编辑项目模式，首先删除所有关联账单记录

			InVestPrjStageOp.delOneInVestPrjAllState(activity, record.getGuid());

			// Deleting first prevents stages of the old terms from staying next to the rebuilt
			// ones.
			List<InVestPrjStage> list = InvestCalcUtils.buildStages(record);
			record.setStatus("wait");
			InVestPrjStageOp.addInVestPrjStateList(list);
			InVestRecordOp.addOneRecord(record);

		}
		// Uploading starts after the local writes, and then a message with code 1345 is posted
		// after 500 ms.
		DybApplication.getInstance().uploadInvestPrjs(true);
		MainHandler.sendWhatDelayed(1345, 500L, new EventPostHandler(this));
		// A non-empty template name overrides the one derived from the record.
		if (saveTemplate && showTemp) {
			P2PRecordTemplate template = P2PRecordTemplate.getTemp4Record(record);

			if (!StringUtil.isEmpty(templateName)) {
				template.setPname(templateName);
			}
			saveTemplate(template, showProjectDialog);

		}

	}

	/**
	 * The left button reads "back to home" when isSave is true and "record another" otherwise.
	 */
	private void showSuccessDialog(final InVestPrjRecord record, final boolean isSave) {
		RemindDialog.Build b = new RemindDialog.Build(activity);
		b.withContent("成功记一笔已完项目").withLeftText((isSave ? "返回首页" : "再记一笔")).withRightText("查看详情")
				.withListener(new ProjectDetailDialogListener(this, isSave, record)).build().show();
	}

	/**
	 * 保存为预设模板
	 * 
	 * @param template
	 * @param isSave
	 */
	public void saveTemplate(final P2PRecordTemplate template, final boolean isSave) {
		// Offline, the template is saved locally at once and added to the list when the form stays
		// open. Online, it is posted as a one-element JSON array, and isSave and the template go
		// to the callback.
		if (template != null) {
			if (!ApiRequest.isNetworkAvailable(activity)) {
				RecordTemplateOp.addOrUpdateTemplate(template);
				if (!isSave) {
					templates.add(template);

				}

			} else {

				List<P2PRecordTemplate> preTemplate = new ArrayList<P2PRecordTemplate>();
				preTemplate.add(template);

				// 1 为 POST 请求
				ApiStringRequest stringRequest = new ApiStringRequest(1, "https://api.ledger-app.example/rest/irecord/templates",
						new AddTemplateCallback(this, AddTemplateResponse.class, isSave, template));
				Gson gson = new Gson();
				String jsonString = gson.toJson(preTemplate);
				if (StringUtil.isEmpty(jsonString)) {
					RecordTemplateOp.addOrUpdateTemplate(template);// 加入数据库
				} else {
					stringRequest.setRequestBody(jsonString);
					VolleyHelper.postWithToken(stringRequest);
				}

			}

		}
	}

	/**
	 * Shown in the template section. It must be set before toggleTemplateDeleteMode is called, or
	 * before an offline save made with isSave false.
	 */
	public P2PTemplateAdapter templates;

	public void toggleTemplateDeleteMode() {
		templates.toggleDeleteMode();
	}

	/**
	 * Finishes only when both activity and accountBook are set, then posts a message with code
	 * 3398 after 150 ms.
	 */
	final void finishActivity() {
		if (activity != null) {
			if (accountBook != null) {
				activity.finish();
				MainHandler.sendWhatDelayed(3398, 150L, new AccountBookRefreshHandler(this));
			}
		}
	}

	/**
	 * Set by applyPlatform; saveRecord marks it as chosen when a new record is added.
	 */
	public InVestPlatfrom platform;

	/**
	 * Copied into both new and edited records as their source value.
	 */
	public int currentSource = 0;

	/**
	 * buildRecord turns null into "" before storing it; setTemplate resets it to null.
	 */
	public String image1;

	public String image2;

	/**
	 * With no project, only a project name made of the platform name, an underscore and today's
	 * date is filled, and only when the name is empty. The rate, term and repayment fields are
	 * left as they are.
	 */
	public void applyPlatform(InVestPlatfrom platform, Project project) {
		this.platform = platform;
		setP2p_platformName(platform.nameCn);
		// Taken from the platform, so a value of 360 makes buildRecord write "y360" for a term in
		// days.
		yieldDays = platform.fyDays;
		iconUrl = platform.iconUrl;
		if (project == null) {
			if (StringUtil.isEmpty(getProjectName())) {
				setP2p_projectName(platform.nameCn + "_" + DateUtils.todayUnderscoreDate());
			}
			return;
		}
		setP2p_projectName(project.name);
		if (project.yield > 0) {
			setP2p_yeild(NumberFormatUtil.formatTwoDecimalsTrimmed(project.yield * 100));
		}
		// A missing rate type or term unit defaults to "y" or "m", written onto the project object
		// itself.
		if (project.yieldtype == null)
			project.yieldtype = "y";
		if (project.yieldtype.equals("y")) {
			setP2p_yeildtype(true);
		} else if (project.yieldtype.equals("d")) {
			setP2p_yeildtype(false);
		}
		if (project.cycle > 0) {
			setP2p_cycle(project.cycle + "");
		}
		if (project.cycletype == null)
			project.cycletype = "m";
		if (project.cycletype.equals("m")) {
			setP2p_cycletype(true);
		} else if (project.cycletype.equals("d")) {
			setP2p_cycletype(false);
		}
		// The project's payment method and createdate drive the term lock and the payment-day
		// prefill, just as for stored records.
		updateRepaymentFields(project.paymentmethod, project.createdate);
		setP2p_pm(InvestCalcUtils.repayModeToName(activity, project.paymentmethod));
	}

}
