/*
 * Shows one platform's P2P investment summary within one account book, with a list of its pending
 * or finished project records. onCreate reads the platform name, colour and account book from the
 * intent, then reloadData starts LoadPlatformDataTask, which queries the records and totals off
 * the main thread into fields. refreshViews then renders those fields and resizes the list header.
 * The header, detail and tab blocks are moved by onScrollChanged as the list scrolls, and the tab
 * chosen decides which of the two record lists RecordAdapter shows. String events from EventBus
 * trigger a reload, and onResume fetches the remote balance sum when the balance row is enabled.
 */
package com.peldator.main.finance.p2p;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjResult;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.database.setting.UserSettingData;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.http.pojo.finance.BalanceSumRespose;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.DybApplication;
import com.peldator.util.DateUtils;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.peldator.views.TitleView;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlatformStatisticsActivity extends BaseActivity implements
		ObservableScrollViewCallbacks {
	public static final String EXTRA_PLATFORM_NAME = "platform_name"; // 当前的tab平台名字
	public static final String EXTRA_PLATFORM_COLOR = "platform_color"; // 当前的tab平台颜色
	public static final String EXTRA_ACCOUNT_BOOK = "AccountBook";
	public static final String EXTRA_SHOW_DONE_LIST = "show_done_list";
	/**
	 * Tag values stored on the principal and interest layouts; setPrincaleValue and
	 * setInterestValue read them to choose between pending and received figures.
	 */
	public static final String TAG_SWITCH_DONE = "switch_type_done";
	public static final String TAG_SWITCH_WAIT = "switch_type_wait";

	/**
	 * Request code matched in onActivityResult; only a RESULT_OK reply with this code can change
	 * balance visibility.
	 */
	private static final int REQUEST_CODE_BALANCE = 100;

	/**
	 * Set to this in onCreate and cleared in onDestroy, so the load task and onEvent can tell
	 * whether the screen is still alive.
	 */
	Activity activity;
	int platformColor; // 展示平台的颜色
	String platformName; // 展示平台的名字
	AccountBook accountBook;

	List<InVestPrjRecord> waitRecords; // 待收标
	List<InVestPrjRecord> doneRecords; // 已收加已还标
	LoadPlatformDataTask loadTask;
	/**
	 * True shows waitRecords with pending principal, interest and stage columns; false shows
	 * doneRecords with principal, net revenue and rewards columns.
	 */
	boolean showWaitList = true;
	RecordAdapter adapter;

	RadioButton leftTab;
	RadioButton rightTab;
	TextView princaleText;
	TextView interestText;
	TextView stageText;
	TextView balanceText;
	View waitInterestLayout;
	View waitPrincipalLayout;
	private View headerView;
	private View headLayout;
	private View detailLayout;
	private View tabLayout;
	private TitleView titleView;
	private TextView totalPrincipalText;
	private TextView waitPrincipalValueText;
	private TextView waitInterestValueText;
	private TextView annualRateText;
	private TextView waitPrincipalTitle;
	private TextView waitInterestTitle;
	private View rewardsLayout;
	private TextView rewardsTotalText;
	private TextView rewardsReturnText;
	private TextView rewardsDiscountText;
	private ObservableListView recordList;
	private RadioGroup tabGroup;
	private TextView valueDateText;
	private Dialog progressDialog;
	private View balanceLayout;

	/**
	 * Pixel sizes read once in initViews, plus the two reward heights recomputed in refreshViews;
	 * onScrollChanged and the header height both depend on all of them.
	 */
	private int titleBarHeight;
	private int headerHeight;
	private int detailHeight;
	private int principalHeight;
	private int detailMargin;
	private int rewardsExtraHeight;
	private int hiddenRewardsHeight;

	/**
	 * 总待收本金
	 */
	private double totalWaitPrincipal = 0;
	/**
	 * 已收本金
	 */
	private double donePrincipal = 0;
	/**
	 * 待收利息
	 */
	private double waitInterest = 0;
	/**
	 * 待收平台贴息
	 */
	private double waitRewardDiscount = 0;
	/**
	 * 已收返现 (返现和抵扣)
	 */
	private double doneRewardsTotal = 0;
	/**
	 * 已收利息
	 */
	private double doneInterest = 0;

	/**
	 * Sums of rewardCurrent and rewardDiscount over both record lists, rebuilt from zero on each
	 * refreshViews; a combined total of zero hides the rewards block.
	 */
	private double rewardCurrentTotal = 0;
	private double rewardDiscountTotal = 0;

	/**
	 * Starts from the "finance_p2p_balance_open" preference and can later be changed by the
	 * balance settings result; it controls the balance row, the remote fetch and extra header
	 * height.
	 */
	boolean balanceVisible;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before the platform checks below, because they style tabGroup and the
		// tabs that it looks up.
		setContentView(R.layout.activity_platform_statistcs);
		accountBook = (AccountBook) getIntent().getSerializableExtra(
				EXTRA_ACCOUNT_BOOK);
		activity = (Activity) this;
		initViews();
		platformName = getIntent().getStringExtra(EXTRA_PLATFORM_NAME);
		platformColor = getIntent().getIntExtra(EXTRA_PLATFORM_COLOR,
				getResources().getColor(R.color.title_view_bg_color));

		// Without a platform name neither the local queries nor the balance request can be scoped,
		// so the screen closes before anything is loaded.
		if (platformName == null || platformName.isEmpty()) {
			finish();
			return;
		}
		GradientDrawable tabBg = (GradientDrawable) tabGroup.getBackground();
		int borderWidth = getResources().getDimensionPixelOffset(
				R.dimen.platform_statistcs_stroke);
		tabBg.setStroke(borderWidth, platformColor);
		tabBg.setColor(platformColor);
		rightTab.setBackgroundResource(R.drawable.transparent);
		rightTab.setTextColor(0x66ffffff);
		leftTab.setBackgroundResource(R.drawable.platform_statistcs_tab_unchecked_bg);
		leftTab.setTextColor(platformColor);
		// Opening straight onto the finished list swaps the column titles to received principal,
		// received interest and rewards, and highlights the right tab instead of the left.
		if (getIntent().getBooleanExtra(EXTRA_SHOW_DONE_LIST, false)) {
			showWaitList = false;
			princaleText
					.setText(R.string.item_text_done_princle);
			interestText
					.setText(R.string.item_text_done_interest);
			stageText.setText(R.string.item_text_rewards);
			leftTab.setBackgroundResource(R.drawable.transparent);
			leftTab.setTextColor(0x66ffffff);
			rightTab.setBackgroundResource(R.drawable.platform_statistcs_tab_unchecked_bg);
			rightTab.setTextColor(platformColor);
		}
		
		balanceVisible = (Boolean) UserSettingData.getSharedPreferences(
				DybApplication.getInstance(), "finance_p2p_balance_open", false);
		if (balanceVisible) {
			balanceLayout.setVisibility(View.VISIBLE);
		} else {
			balanceLayout.setVisibility(View.GONE);
		}
		// The load is started before this activity is registered with EventBus, so a string event
		// can only trigger a second load after the first task has already begun.
		reloadData();
		
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (balanceVisible) {
			fetchBalanceSum();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(String str) {
		// Events that fail the StringUtil.isEmpty2 check are ignored, and so are events that
		// arrive after onDestroy has cleared activity.
		if (StringUtil.isEmpty2(str) && activity != null) {
			reloadData();
		}
	}

	/**
	 * Several totals are zeroed here, but the task's doInBackground also resets its own sums. A
	 * task that is still running is cancelled so that only the newest task goes on to fill the
	 * shared fields.
	 */
	private void reloadData() {
		doneInterest = 0;
		totalWaitPrincipal = 0;
		rewardCurrentTotal = 0;
		rewardDiscountTotal = 0;
		titleView.setTitle(platformName + "");
		titleView.setBackgroundColor(platformColor);
		headLayout.setBackgroundColor(platformColor);
		if (loadTask != null && loadTask.getStatus() == Status.RUNNING) {
			loadTask.cancel(true);
		}
		loadTask = new LoadPlatformDataTask();
		loadTask.executeOnExecutor(DybApplication.getNetworkExecutor());
	}

	/**
	 * Expects waitRecords and doneRecords to have been filled by LoadPlatformDataTask; both loops
	 * and addAll read them directly.
	 */
	private void refreshViews() {
		// The headline adds up everything still to come: pending principal plus pending interest
		// plus pending platform discount, e.g. 790 + 35 + 50 shows 875.
		totalPrincipalText.setText(NumberFormatUtil
				.formatTwoDecimalsTrimmed(totalWaitPrincipal + waitInterest
						+ waitRewardDiscount));
		waitPrincipalValueText.setText(NumberFormatUtil
				.formatTwoDecimalsTrimmed(totalWaitPrincipal));
		// Passing each layout's current tag back in keeps the pending or received choice the user
		// made across reloads.
		setInterestValue((String) waitInterestLayout.getTag());
		setPrincaleValue((String) waitPrincipalLayout.getTag());
		if (showWaitList) {
			adapter.setData(waitRecords);
			rightTab.setBackgroundResource(R.drawable.transparent);
			rightTab.setTextColor(0x66ffffff);
			leftTab.setBackgroundResource(R.drawable.platform_statistcs_tab_unchecked_bg);
			leftTab.setTextColor(platformColor);
		} else {
			adapter.setData(doneRecords);
			leftTab.setBackgroundResource(R.drawable.transparent);
			leftTab.setTextColor(0x66ffffff);
			rightTab.setBackgroundResource(R.drawable.platform_statistcs_tab_unchecked_bg);
			rightTab.setTextColor(platformColor);
		}

		rewardCurrentTotal = 0;
		rewardDiscountTotal = 0;
		for (InVestPrjRecord record : waitRecords) {
			rewardCurrentTotal += record.getRewardCurrent();
			rewardDiscountTotal += record.getRewardDiscount();
		}

		for (InVestPrjRecord record : doneRecords) {
			rewardCurrentTotal += record.getRewardCurrent();
			rewardDiscountTotal += record.getRewardDiscount();
		}

		List<InVestPrjRecord> tmp = new ArrayList<>();
		tmp.addAll(waitRecords);
		tmp.addAll(doneRecords);
		// The annual rate is a weighted average over pending and finished records together, not
		// over the tab that is shown.
		double rate = InvestCalcUtils.weightedAverageRate(tmp);
		annualRateText.setText(NumberFormatUtil
				.formatTwoDecimalsTrimmed(rate) + "%");

		// When the balance row is visible, the header grows by one rewards-row height plus a
		// margin to make room for it.
		if (balanceVisible) {
			rewardsExtraHeight = detailMargin + getResources()
					.getDimensionPixelSize(R.dimen.platform_statistcs_detail_rewards_layout_height);
		} else {
			rewardsExtraHeight = 0;
		}

		// Header height is head + detail + principal + two margins, less the hidden rewards row,
		// plus the balance extra. Example with head 200, principal 80, rewards row 60, margin 10:
		// 200 + 140 + 80 + 20 = 440 with rewards shown, 440 - 70 = 370 with rewards hidden, and 70
		// more when the balance row is visible.
		if (rewardCurrentTotal + rewardDiscountTotal == 0) {
			rewardsLayout.setVisibility(View.GONE);
			hiddenRewardsHeight = detailMargin + getResources()
					.getDimensionPixelSize(R.dimen.platform_statistcs_detail_rewards_layout_height);
			headerView.getLayoutParams().height = headerHeight + detailHeight
					+ principalHeight + detailMargin * 2
					- hiddenRewardsHeight + rewardsExtraHeight;
		} else {
			hiddenRewardsHeight = 0;
			rewardsTotalText.setText(NumberFormatUtil
					.formatTwoDecimalsTrimmed(rewardCurrentTotal
							+ rewardDiscountTotal));
			rewardsDiscountText.setText(NumberFormatUtil
					.formatTwoDecimalsTrimmed(rewardDiscountTotal));
			rewardsReturnText.setText(NumberFormatUtil
					.formatTwoDecimalsTrimmed(rewardCurrentTotal));
			rewardsLayout.setVisibility(View.VISIBLE);
			headerView.getLayoutParams().height = headerHeight + detailHeight
					+ principalHeight + detailMargin * 2
					+ rewardsExtraHeight;
		}
	}

	/**
	 * Looks up every view, wires the click listeners and reads the dimension resources that the
	 * height arithmetic and scroll offsets use.
	 */
	private void initViews() {
		titleView = (TitleView) findViewById(R.id.platform_statistcs_title);
		titleView.setStyle(1);
		
		titleView.setRightButtonText("余额设置");
		titleView.setRightButtonOnClickListener(new BalanceSettingClickListener(this));
		
		balanceLayout = (View) findViewById(R.id.platform_balance_layout);
		balanceLayout.setOnClickListener(new BalanceRecordsClickListener(this));
		
		balanceText = (TextView) findViewById(R.id.platform_balance);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(
				R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new StatisticsFinishListener(this));
		totalPrincipalText = (TextView) findViewById(R.id.platform_wait_principal);
		waitPrincipalValueText = (TextView) findViewById(R.id.wait_princale_value);
		waitInterestValueText = (TextView) findViewById(R.id.wait_interest_value);
		annualRateText = (TextView) findViewById(R.id.wait_ann_value);
		waitPrincipalTitle = (TextView) findViewById(R.id.wait_princale_title);
		waitInterestTitle = (TextView) findViewById(R.id.wait_interest_title);
		rewardsLayout = findViewById(R.id.platform_rewards_layout);
		waitInterestLayout = findViewById(R.id.wait_interest_layout);
		waitPrincipalLayout = findViewById(R.id.wait_princale_layout);
		// Both switchable layouts start in the pending state, so the first refreshViews shows
		// pending principal and pending interest.
		waitInterestLayout.setTag(TAG_SWITCH_WAIT);
		waitInterestLayout.setOnClickListener(new InterestSwitchListener(this));
		waitPrincipalLayout.setTag(TAG_SWITCH_WAIT);
		waitPrincipalLayout.setOnClickListener(new PrincipalSwitchListener(this));
		rewardsTotalText = (TextView) findViewById(R.id.totlal_rewards_textview);
		rewardsReturnText = (TextView) findViewById(R.id.fanxian_rewards_textview);
		rewardsDiscountText = (TextView) findViewById(R.id.dikou_rewards_textview);
		recordList = (ObservableListView) findViewById(R.id.project_list);
		headLayout = findViewById(R.id.statistcs_head_layout);
		tabLayout = findViewById(R.id.platform_statistcs_tab_layout);
		detailLayout = findViewById(R.id.platform_statistcs_detail_layout);
		tabGroup = (RadioGroup) findViewById(R.id.tab_radiogroup);
		leftTab = (RadioButton) findViewById(R.id.radio_left_item);
		rightTab = (RadioButton) findViewById(R.id.radio_right_item);
		leftTab.setBackgroundResource(R.drawable.platform_statistcs_tab_checked_bg);
		rightTab.setBackgroundResource(R.drawable.transparent);
		valueDateText = (TextView) findViewById(R.id.value_date);
		princaleText = (TextView) findViewById(R.id.princale_textview);
		interestText = (TextView) findViewById(R.id.interest_textview);
		stageText = (TextView) findViewById(R.id.stage_textview);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		detailMargin = getResources().getDimensionPixelOffset(
				R.dimen.platform_statistcs_detail_margin);
		headerHeight = getResources().getDimensionPixelSize(
				R.dimen.platform_statistcs_head);
		// detailHeight covers the principal row and the rewards row; principalHeight is added once
		// more when the header is sized.
		detailHeight = getResources().getDimensionPixelSize(
				R.dimen.platform_statistcs_detail_princale_height)
				+ getResources()
						.getDimensionPixelSize(
								R.dimen.platform_statistcs_detail_rewards_layout_height);
		principalHeight = getResources().getDimensionPixelSize(
				R.dimen.platform_statistcs_detail_princale_height);
		titleBarHeight = getResources().getDimensionPixelOffset(
				R.dimen.application_main_title_height);
		hiddenRewardsHeight = 0;
		// The inflated header is a blank spacer with the full stacked height. The real head,
		// detail and tab views are separate layouts that onScrollChanged moves over it.
		headerView = View.inflate(this,
				R.layout.platform_exposure_header, null);
		headerView.setBackgroundColor(Color.WHITE);
		headerView
				.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						headerHeight + detailHeight + principalHeight
								+ detailMargin * 2));
		headerView.setClickable(false);
		recordList.addHeaderView(headerView);
		recordList.setScrollViewCallbacks((ObservableScrollViewCallbacks) this);
		adapter = new RecordAdapter();
		recordList.setAdapter(adapter);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Applied here rather than in onCreate; platformColor is already set by then, or holds the
		// title colour default if the intent had none.
		int statusColor = platformColor;
		setStatusBarColor(statusColor);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Cancelling the task and dismissing its dialog stops a dialog from outliving the
		// destroyed window.
		if (loadTask != null && loadTask.getStatus() == Status.RUNNING) {
			loadTask.cancel(true);
		}
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		activity = null;
	}

	@Override
	public void onScrollChanged(int pos, boolean flag1,
			boolean flag2) {
		// The head moves up at two-thirds of the scroll distance, clamped to the range from
		// -headerHeight to titleBarHeight; integer division means pos 30 gives -20.
		com.nineoldandroids.view.ViewHelper.setTranslationY(
				headLayout,
				ScrollUtils.getFloat(-(pos * 2) / 3, -headerHeight,
						titleBarHeight));

		// Until the head has slid under the title bar, the detail block follows the list
		// one-for-one from its resting offset headerHeight. After that it moves at two-thirds
		// speed, and the expression reduces to titleBarHeight - 2*(pos - headerHeight +
		// titleBarHeight)/3. With headerHeight 200 and titleBarHeight 50, both branches give 50 at
		// pos 150, so the motion has no jump.
		if (pos < headerHeight - titleBarHeight) {
			com.nineoldandroids.view.ViewHelper
					.setTranslationY(detailLayout,
							ScrollUtils.getFloat(-pos
									+ headerHeight, -detailHeight,
									headerHeight));
		} else {
			// The lower bound is raised by hiddenRewardsHeight so that a block without rewards
			// does not travel as far up.
			com.nineoldandroids.view.ViewHelper
					.setTranslationY(detailLayout,
							ScrollUtils
									.getFloat(-((pos - headerHeight + titleBarHeight) * 2) / 3
											- headerHeight
											+ titleBarHeight + headerHeight,
											-detailHeight
													+ hiddenRewardsHeight,
											headerHeight));
		}
		// The tabs start just below the header content and follow the scroll, but the lower clamp
		// of 0 pins them to the top once the list passes them.
		com.nineoldandroids.view.ViewHelper
				.setTranslationY(tabLayout,
						ScrollUtils.getFloat(-pos
								+ detailHeight + headerHeight
								+ detailMargin * 2
								- hiddenRewardsHeight +
								+ rewardsExtraHeight, 0,
								headerHeight + detailHeight + detailMargin * 2 - hiddenRewardsHeight + rewardsExtraHeight));
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(
			ScrollState scrollState) {

	}

	/**
	 * 刷新本金值和标题
	 */
	public void setPrincaleValue(String tag) {
		// Any tag other than TAG_SWITCH_DONE, null included, falls back to pending principal; the
		// tag is rewritten so it matches what is shown.
		if (TAG_SWITCH_DONE.equals(tag)) {
			waitPrincipalTitle
					.setText(R.string.item_text_done_princle);
			waitPrincipalValueText.setText(NumberFormatUtil
					.formatTwoDecimalsTrimmed(donePrincipal));
			waitPrincipalLayout.setTag(TAG_SWITCH_DONE);
		} else {
			waitPrincipalTitle
					.setText(R.string.item_text_daishou_princle);
			waitPrincipalValueText.setText(NumberFormatUtil
					.formatTwoDecimalsTrimmed(totalWaitPrincipal));
			waitPrincipalLayout.setTag(TAG_SWITCH_WAIT);
		}
	}

	/**
	 * 刷新利息值和标题
	 */
	public void setInterestValue(String tag) {
		// Here the check is inverted: only TAG_SWITCH_WAIT shows pending interest, and any other
		// tag, null included, shows received income, which is doneInterest plus doneRewardsTotal.
		if (TAG_SWITCH_WAIT.equals(tag)) {
			waitInterestTitle
					.setText(R.string.item_text_daishou_interest);
			waitInterestValueText.setText(NumberFormatUtil
					.formatTwoDecimalsTrimmed(waitInterest));
			waitInterestLayout.setTag(TAG_SWITCH_WAIT);
		} else {
			waitInterestTitle
					.setText(R.string.item_text_done_income);
			waitInterestValueText.setText(NumberFormatUtil
					.formatTwoDecimalsTrimmed(doneInterest + doneRewardsTotal));
			waitInterestLayout.setTag(TAG_SWITCH_DONE);
		}
	}
	
	/**
	 * 获取当前平台、当前账本余额
	 */
	private void fetchBalanceSum() {
		// The platform name is URI-encoded because it goes into the query string next to the
		// account book's uuid; StatisticsBalanceCallback handles the reply.
		String encodedPlatformName = Uri.encode(platformName);
		String requestUrl = "https://api.finance-tracker.example/rest/investment/log/sum?bookUuid=" + accountBook.getUuid()
				+ "&platform=" + encodedPlatformName;
		StatisticsBalanceCallback callback = new StatisticsBalanceCallback(this, BalanceSumRespose.class);
		ApiStringRequest request = new ApiStringRequest(2, requestUrl, callback);
		VolleyHelper.postWithToken(request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reply's "ShowBalance" extra is compared with the current state, and only a change
		// toggles the row and reruns refreshViews, which recomputes rewardsExtraHeight and the
		// header height.
		if (requestCode == REQUEST_CODE_BALANCE && resultCode == RESULT_OK) {
			boolean visible = data.getBooleanExtra("ShowBalance", false);
			if (visible != balanceVisible) {
				balanceVisible = visible;
				if (balanceVisible) {
					balanceLayout.setVisibility(View.VISIBLE);
				} else {
					balanceLayout.setVisibility(View.GONE);
				}
				refreshViews();
			}
		}
	}
	
	/**
	 * 异步加载标的记录的异步任务
	 */
	private class LoadPlatformDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// A dialog left by a cancelled task is closed before a new one replaces it.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			if (activity != null) {
				progressDialog = LoadingDialogUtil
						.createLoadingDialogWithoutTip(activity, true);
			}
		}

		@Override
		protected Void doInBackground(Void... voids) {
			// These fields are written on the background thread and read by refreshViews in
			// onPostExecute, which runs after doInBackground returns.
			waitRecords = InVestRecordOp.loadCurRecordByPlatformName(
					accountBook.getUuid(), platformName);
			doneRecords = InVestRecordOp.loadDoneRecordByPlatformName(
					accountBook.getUuid(), platformName);

			Map<String, InVestPrjResult> resultMap = InVestPrjStageOp
					.queryPrjStatisticsForPlatform(accountBook.getUuid(),
							platformName);

			Map<String, Integer> doneCountMap = InVestPrjStageOp
					.queryAllPrjDoneCountForPlatform(accountBook.getUuid(),
							platformName);
			totalWaitPrincipal = 0;
			donePrincipal = 0;
			waitRewardDiscount = 0;
			waitInterest = 0;
			doneRewardsTotal = 0;

			for (InVestPrjRecord record : waitRecords) {
				InVestPrjResult result = resultMap.get(record.getGuid());
				if (result != null) {
					// Pending principal is scaled up by the discount share and the discount is
					// then subtracted. Example: stage result 800, discount 50, principal 1000
					// gives 800 + 800*50/1000 - 50 = 790.
					record.waitPrincipal = result.waitPrincipal
							+ result.waitPrincipal
							* record.getRewardDiscount()
							/ record.getPrincipal() - record.getRewardDiscount();

					record.waitInterest = result.waitInterest;
				}
				Integer doneCount = doneCountMap.get(record.getGuid());
				if (doneCount != null) {
					record.loadDoneStage = doneCount;
				}
				// A record with no pending principal but a discount works out negative (0 + 0 -
				// 50) and is clamped to 0, so the totals do not shrink.
				if (record.waitPrincipal < 0) {
					record.waitPrincipal = 0;
				}
				totalWaitPrincipal += record.waitPrincipal;
				waitInterest += record.waitInterest;
				waitRewardDiscount += record.getRewardDiscount();
				// For pending records only the cash-back part counts as already received; their
				// discount goes into waitRewardDiscount instead.
				doneRewardsTotal += record.getRewardCurrent();

				// Received principal for a pending record is whatever part of its principal is no
				// longer pending, e.g. 1000 - 790 = 210.
				donePrincipal += (record.getPrincipal() - record.waitPrincipal);
			}

			// Finished records count their whole principal as received, and both reward kinds
			// count as received rewards.
			for (InVestPrjRecord record : doneRecords) {
				doneRewardsTotal += (record.getRewardCurrent() + record
						.getRewardDiscount());
				donePrincipal += record.getPrincipal();
			}

			doneInterest = InVestPrjStageOp.queryDoneInterestForPlatform(
					accountBook.getUuid(), platformName);

			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			refreshViews();

			// The dialog is dismissed only while the activity is alive, and any exception from
			// dismiss is swallowed so that a window torn down mid-load cannot crash the screen.
			if (progressDialog != null && progressDialog.isShowing()
					&& activity != null) {
				try {
					progressDialog.dismiss();
				} catch (Exception ignore) {
				}
			}
		}
	}

	class RecordAdapter extends BaseAdapter {
		final PlatformStatisticsActivity outer = PlatformStatisticsActivity.this;
		List<InVestPrjRecord> records = new ArrayList<>();

		@Override
		public Object getItem(int position) {
			return getRecord(position);
		}

		/**
		 * A null list is replaced by an empty one, so getCount never sees null.
		 */
		public void setData(List<InVestPrjRecord> data) {
			records = data != null ? data : new ArrayList<InVestPrjRecord>();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return records.size();
		}

		public InVestPrjRecord getRecord(int i) {
			return records.get(i);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(activity,
						R.layout.platform_statistcs_item, null);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.value_date);
				holder.principalText = (TextView) convertView
						.findViewById(R.id.princale_textview);
				holder.interestText = (TextView) convertView
						.findViewById(R.id.interest_textview);
				holder.stageText = (TextView) convertView
						.findViewById(R.id.stage_textview);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Rows alternate between a light grey and white background by position.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(0xfffafafa);
			} else {
				convertView.setBackgroundColor(Color.WHITE);
			}
			InVestPrjRecord record = getRecord(position);
			if (showWaitList) {
				holder.principalText
						.setText(NumberFormatUtil
								.formatTwoDecimalsTrimmed(record.waitPrincipal));
				holder.interestText
						.setText(NumberFormatUtil
								.formatTwoDecimalsTrimmed(record.waitInterest));
				holder.dateText.setText(DateUtils.formatDottedDate(record
						.getValuedate()));
				int totalStages = record.getTotalstages();
				// Records with status done, prepay or transfer show every stage as complete, e.g.
				// "6/6".
				if (record.getStatus().equals("done")
						|| record.getStatus().equals("prepay")
						|| record.getStatus().equals("transfer")) {
					holder.stageText.setText(totalStages + "/" + totalStages);
				} else {
					// The count of finished stages is capped at totalStages - 1 and shown one
					// higher as the current stage. Example: 6 finished of 6 is stored as 5 and
					// shows "6/6"; 1 finished of 6 shows "2/6".
					if (record.loadDoneStage >= totalStages) {
						record.loadDoneStage = totalStages - 1;
					}
					holder.stageText.setText((record.loadDoneStage + 1) + "/"
							+ totalStages);
				}
			} else {
				holder.principalText.setText(NumberFormatUtil
						.formatTwoDecimalsTrimmed(record.getPrincipal()));
				// Interest on the finished list is the expected revenue less both rewards, e.g.
				// 120 - 10 - 5 shows 105; the stage column shows the two rewards added together
				// instead.
				holder.interestText.setText(NumberFormatUtil
						.formatTwoDecimalsTrimmed(
								record.getExpectedrevenue()
										- record.getRewardDiscount()
										- record.getRewardCurrent()));
				holder.dateText.setText(DateUtils.formatDottedDate(record
						.getValuedate()));
				holder.stageText.setText(NumberFormatUtil
						.formatTwoDecimalsTrimmed(record.getRewardDiscount()
								+ record.getRewardCurrent()));
			}

			convertView.setOnClickListener(new ProjectItemClickListener(this, record));

			return convertView;
		}

		private class ViewHolder {
			public TextView dateText;
			public TextView principalText;
			public TextView interestText;
			public TextView stageText;
		}
	}
}
