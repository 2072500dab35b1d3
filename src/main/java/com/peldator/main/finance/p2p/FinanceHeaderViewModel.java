/*
 * Backs an account book's finance header through data binding. It holds four label and amount
 * pairs, a background resource, a payback reminder tip and a show-amounts flag. Labels come from
 * the book's custom header settings, and amounts are formatted from the totals map given to init
 * or setData. refreshData recomputes every derived field together and then notifies the bound
 * views, so init (or update, which reuses the stored map) must run before real amounts appear. The
 * open and click methods build intents that carry the book or the totals map, start the matching
 * screen and pass an event label to the tracker.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextPaint;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.entity.P2PBookCustomData;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.AddInvestActivity;
import com.peldator.main.finance.CustomDataActivity;
import com.peldator.main.finance.p2p.analysis.InvestAnalysisActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.util.FinanceConstants;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.SimpleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class FinanceHeaderViewModel extends BaseObservable  {

	/**
	 * Totals looked up by the setting keys from the book's header settings. It stays null until
	 * init or setData, and update keeps formatting from whichever map was stored last.
	 */
	private HashMap<String, Double> data;
	public String projectTitle = "在投平台";
	private String data1;
	private String data2;
	private String data3;
	private String data4;
	private int bgResource;
	private String title1;
	private String title2;
	private String title3;
	private String title4;
	private boolean doneProjectRemind;
	private boolean showRimendTip;
	public String tip;
	public float titleAlpha;
	private boolean showData;

	private Activity activity;
	private AccountBook accountBook;

	public FinanceHeaderViewModel(Activity activity, AccountBook accountBook) {
		this.accountBook = accountBook;
		this.activity = activity;
		// Only the first amount gets placeholder text here. The other three stay null, and nothing
		// is notified until refreshData runs.
		this.setData_1("加载中...");
		P2PBookCustomData customData = FinanceConstants
				.loadP2PBookData(accountBook);
		this.title1 = FinanceConstants.getLabel(customData.head_title);
		this.title2 = FinanceConstants.getLabel(customData.head_left);
		this.title3 = FinanceConstants.getLabel(customData.head_middle);
		this.title4 = FinanceConstants.getLabel(customData.head_right);

		// Amounts are visible unless the saved setting turns them off, because the stored default
		// is true.
		showData = (boolean) AppSettings.loadSetting(DybApplication.getInstance(), "finance_show_data", true);

	}

	public void update(AccountBook book) {
		this.accountBook = book;
		refreshData();
	}

	/**
	 * Rebuilds labels, amounts, background and tip from the current book and map, then notifies
	 * the views. Both update and init end here.
	 */
	private void refreshData() {
		P2PBookCustomData customData = FinanceConstants
				.loadP2PBookData(accountBook);

		this.title1 = FinanceConstants.getLabel(customData.head_title);
		this.title2 = FinanceConstants.getLabel(customData.head_left);
		this.title3 = FinanceConstants.getLabel(customData.head_middle);
		this.title4 = FinanceConstants.getLabel(customData.head_right);

		// Each amount uses the same setting key as its label, so a label and its number always
		// describe the same entry of data.
		this.data1 = FinanceConstants.formatAmount(customData.head_title, data);
		this.data2 = FinanceConstants.formatAmount(customData.head_left, data);
		this.data3 = FinanceConstants.formatAmount(customData.head_middle, data);
		this.data4 = FinanceConstants.formatAmount(customData.head_right, data);

		this.bgResource = FinanceConstants.getBookBackground(accountBook
				.getLogoIndex());

		// The tip is recomputed only here, so turning the reminder on through setShowRimendTip
		// keeps showing the old tip until the next refresh.
		if(getShowRimendTip()){
			// Falls back from today to this week to this month. For example, 0 stages due today
			// and 3 this week gives "本周3笔". The month branch runs even when it finds nothing,
			// which gives a count of 0.
			List<InVestPrjStage> list = InVestPrjStageOp.queryTodayPaybackStageList(accountBook.getUuid());
			if (list.size() > 0) {
				tip = "今日" + list.size() + "笔";
			} else {
				list = InVestPrjStageOp.queryCurWeekPaybackStageList(accountBook.getUuid());
				if (list.size() > 0) {
					tip = "本周" + list.size() + "笔";
				} else {
					list = InVestPrjStageOp.queryThisMonthPaybackStageList(accountBook.getUuid());
					tip = "本月" + list.size() + "笔";
				}
			}
		}


		// The notifications come after every field is set, so bound views read one consistent
		// state. Each id names one bindable property to re-read.
		notifyPropertyChanged(224);
		notifyPropertyChanged(48);
		notifyPropertyChanged(49);
		notifyPropertyChanged(50);
		notifyPropertyChanged(51);

		notifyPropertyChanged(231);
		notifyPropertyChanged(232);
		notifyPropertyChanged(233);
		notifyPropertyChanged(234);
		notifyPropertyChanged(191);
		notifyPropertyChanged(24);

	}

	@Bindable
	public boolean getShowRimendTip(){
		return showRimendTip;
	}

	public void setShowRimendTip(boolean showRimendTip){
		this.showRimendTip = showRimendTip;
		notifyPropertyChanged(210);
	}


	public void init(HashMap<String, Double> data) {
		this.data = data;
		refreshData();
	}

	@Bindable
	public String getTitle1() {
		return title1;
	}

	/**
	 * The title and data setters don't notify, so a bound view picks up a new value only at the
	 * next refreshData or other notification for that property.
	 */
	public void setTitle_1(String title1) {
		this.title1 = title1;

	}

	@Bindable
	public String getTitle2() {
		return title2;
	}

	public void setTitle_2(String title2) {
		this.title2 = title2;
	}

	@Bindable
	public String getTitle3() {
		return title3;
	}

	public void setTitle_3(String title3) {
		this.title3 = title3;
	}

	@Bindable
	public String getTitle4() {
		return title4;
	}

	public void setTitle_4(String title4) {
		this.title4 = title4;
	}

	@Bindable
	public String getData1() {
		return data1;
	}

	public void setData_1(String data1) {
		this.data1 = data1;
	}

	@Bindable
	public String getData2() {
		return data2;
	}

	public void setData_2(String data2) {
		this.data2 = data2;
	}

	@Bindable
	public String getData3() {
		return data3;
	}

	public void setData_3(String data3) {
		this.data3 = data3;


	}

	@Bindable
	public String getData4() {
		return data4;
	}

	public void setData_4(String data4) {
		this.data4 = data4;
	}


	@Bindable
	public int getBgResource() {
		return bgResource;
	}

	public void setBgResource(int bgResource) {
		this.bgResource = bgResource;
		notifyPropertyChanged(24);
	}

	@Bindable
	public boolean isDoneProjectRemind() {
		return doneProjectRemind;
	}


	public void setDoneProjectRemind(boolean doneProjectRemind) {
		this.doneProjectRemind = doneProjectRemind;
		notifyPropertyChanged(56);
	}

	@BindingAdapter({"srcRes"})
	public static void setSrcRes(SimpleImageView iv, int res) {
		iv.setImageURI(Uri.parse("res:///" + res));
	}

	@BindingAdapter({"startColor", "endColor" })
	public static void setTextGradient(TextView tv, int startColor, int endColor) {
		// The gradient runs vertically from y 0 to the text size in pixels. With CLAMP, any glyph
		// pixels below that height keep endColor. Setting it on the view's own paint makes all of
		// its text draw with the shader.
		LinearGradient linearGradient = new LinearGradient(0, 0, 0, tv.getTextSize(),startColor , endColor, Shader.TileMode.CLAMP);
		TextPaint paint = tv.getPaint();
		paint.setShader(linearGradient);
	}

	@Bindable
	public String getProjectTitle() {
		return projectTitle;
	}

	public void setProject_title(String projectTitle) {
		this.projectTitle = projectTitle;
		notifyPropertyChanged(166);
	}

	public HashMap<String, Double> getData() {
		return data;
	}

	public void setData(HashMap<String, Double> data) {
		this.data = data;
	}


	@Bindable
	public float getTitleAlpha() {
		return titleAlpha;
	}

	public void setTitleAlpha(float titleAlpha) {
		this.titleAlpha = titleAlpha;
		notifyPropertyChanged(229);

	}

	@Bindable
	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	@Bindable
	public boolean isShowData() {
		return showData;
	}

	public void setShowData(boolean showData) {
		this.showData = showData;
		notifyPropertyChanged(191);
	}


	/**
	 * The extra comes from vm's map, not from this instance's. The result for request code 120
	 * returns to the activity's onActivityResult.
	 */
	public void onSetClick(FinanceHeaderViewModel vm){
		Intent intent2 = new Intent(activity,
				CustomDataActivity.class);
		intent2.putExtra("data", vm.getData());
		intent2.putExtra("AccountBook", accountBook);
		activity.startActivityForResult(intent2,
				120);
		ZhugeTracker.track("我的记账-自定义按钮");
	}

	public void openAddInvest(){
		Intent intent = new Intent(activity, AddInvestActivity.class);
		intent.putExtra("AccountBook", this.accountBook);
		activity.startActivity(intent);
		ZhugeTracker.track("记一笔");
	}

	public void toggleShowData(){
		// Both negations read the old value before setShowData runs, so the saved setting and the
		// in-memory flag end up equal.
		AppSettings.saveSetting(DybApplication.getInstance(), "finance_show_data", !isShowData());
		setShowData(!isShowData());

		// From here isShowData returns the new state, so the posted event tells listeners whether
		// amounts are now shown or hidden.
		if(isShowData()){
			EventBus.getDefault().post( new AccountBookMessage( 1006, null ));
		}else {
			EventBus.getDefault().post( new AccountBookMessage( 1005, null ));
			ZhugeTracker.track("我的记账-隐藏金额");
		}
	}



	public void openAssetsStatistics(){
		Intent assetsIntent = new Intent(activity,
				AssetsStatisticsActivity.class);
		assetsIntent.putExtra("data", this.getData());
		activity.startActivity(assetsIntent);
		ZhugeTracker.track("我的记账-资产统计");
	}

	public void openInvestRecord(){
		Intent assetsIntent = new Intent(activity,
				InvestRecordActivity.class);
		assetsIntent.putExtra("AccountBook", this.accountBook);
		activity.startActivity(assetsIntent);
		ZhugeTracker.track("首页-按钮-投资记录");
	}

	public void openInvestAnalysis(){
		Intent assetsIntent = new Intent(activity,
				InvestAnalysisActivity.class);
		assetsIntent.putExtra("AccountBook", this.accountBook);
		activity.startActivity(assetsIntent);
		ZhugeTracker.track("首页-按钮-报表分析");
	}

	public void openPlatformConfiguration(){
		Intent assetsIntent = new Intent(activity,
				PlatformConfigurationActivity.class);
		assetsIntent.putExtra("AccountBook", this.accountBook);
		activity.startActivity(assetsIntent);
		ZhugeTracker.track("首页-按钮-平台配置");
	}

	public void openFinanceStageInfo(){
		Intent assetsIntent = new Intent(activity,
				FinanceStageInfoActivity.class);
		assetsIntent.putExtra("AccountBook", this.accountBook);
		activity.startActivity(assetsIntent);
		// The fade pair must follow startActivity to apply to this transition.
		activity.overridePendingTransition(R.anim.abc_fade_in,
				R.anim.abc_fade_out);
		ZhugeTracker.track("首页-按钮-回款计划");
	}

	public void openInvestRecordHidingCalendar(){

		// Does nothing unless doneProjectRemind was set. The extra asks the record screen to hide
		// its calendar.
		if (isDoneProjectRemind ()) {
			Intent assetsIntent = new Intent(activity,
					InvestRecordActivity.class);
			assetsIntent.putExtra("AccountBook", this.accountBook);
			assetsIntent.putExtra("HideCaldroid", true);
			activity.startActivity(assetsIntent);
			ZhugeTracker.track("首页-按钮-投资记录");
		}
	}


}
