/*
 * Shows one investment project record passed in the intent: its totals, reward and fee figures,
 * and a list of repayment stages loaded from the database. onCreate reads the record, looks up the
 * views, then binds data. bindData rebuilds the stage adapter and every summary text each time it
 * runs, and it runs again whenever an empty String event arrives on the EventBus. PeriodsAdapter
 * draws a fixed column-title row followed by one row per stage, and applyStatusStyle colours each
 * stage row by its status. The title buttons, the add button and the logo get listener objects
 * constructed with this activity, and showDeleteDialog builds the delete confirmation dialog.
 */
package com.peldator.main.finance.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.dialog.BaseRemindDialog;
import com.peldator.main.DybApplication;
import com.peldator.util.CalcUtils;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.LogoImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 项目详情
 */
public class ProjectDetailActivity extends BaseActivity {

	private static final String TAG = "ProjectDetailActivity";
	private static final int REQUEST_CODE = 200;
	private PeriodsAdapter periodsAdapter;
	private ListView periodsList;
	private TextView principalText;
	private TextView donePrincipalText;
	private TextView doneInterestText;
	private TextView waitPrincipalText;
	private TextView waitInterestText;
	private TextView manageCostText;
	private TextView expectedRevenueText;
	private TextView yieldText;
	private TextView remarksText;
	private TextView rewardsText;
	private TextView paymentText;

	private TextView titleText;
	private LogoImageView platformLogo;

	/**
	 * Set once in onCreate from the intent extra. bindData and initViews read it without a null
	 * check, so they run only when it is non-null.
	 */
	InVestPrjRecord record;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_detail);
		context = this;
		record = (InVestPrjRecord) getIntent().getSerializableExtra("InVestPrjRecord");
		// With no record, no views are looked up, nothing is bound and the activity does not
		// register for events, so the layout stays as inflated.
		if (record != null) {
			// initViews must come first because bindData writes into the view fields it fills.
			initViews();
			bindData();
			// Subscribes to String events only; the matching unregister is in onDestroy.
			EventBus.getDefault().register(this, String.class, new Class[0]);
		}
	}

	@Override
	protected void onStop() {
		DybApplication.getInstance().onActivityStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this, new Class[] { String.class });
	}

	/**
	 * Any empty string posted on the bus reloads the stages and totals from the database; other
	 * strings are ignored.
	 */
	public void onEvent(final String isFinish) {
		if (isFinish.isEmpty()) {
			bindData();
		}
	}

	private void bindData() {
		// Stages are filtered by the current account id and this record's id, while the summary
		// map is queried by record id alone.
		List<InVestPrjStage> list = InVestPrjStageOp.loadInVestPrjStageByPidAndUname(this, AccountManager.getCurrentUid(), record.getId());
		Map<String, Double> map = InVestPrjStageOp.queryProjectStateMap(this, record.getId());
		// A new adapter is created on each call, so a reload replaces the list contents rather
		// than updating the old adapter.
		periodsAdapter = new PeriodsAdapter(list);
		periodsList.setAdapter(periodsAdapter);
		periodsList.setClickable(false);

		titleText.setText(record.getProjectname() + "");
		expectedRevenueText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getExpectedrevenue()));
		principalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(record.getPrincipal()));

		paymentText.setText(CalcUtils.getPaymentMethodName(this, record.getPm()));
		// 备注
		if (record.getRemarks() != null && !record.getRemarks().equals("")) {
			remarksText.setText(getString(R.string.remarks_format, record.getRemarks()));
			remarksText.setVisibility(View.VISIBLE);
		} else {
			remarksText.setVisibility(View.GONE);
		}

		@SuppressWarnings("unused")
		double f = record.getRewardCurrent() + record.getRewardDiscount();
		// Builds the reward label from the cashback and deduction amounts. When both are positive
		// they are joined by a comma; for example cashback 5 and deduction 3 give the cashback
		// part, a comma, then the deduction part. When both are exactly zero the label is 0.
		StringBuffer buff = new StringBuffer();
		if (record.getRewardCurrent() > 0)
			buff.append("返现" + NumberFormatUtil.formatTwoDecimalsTrimmed(record.getRewardCurrent()));

		if ((record.getRewardDiscount() > 0) && (record.getRewardCurrent() > 0))
			buff.append(",");
		if (record.getRewardDiscount() > 0)
			buff.append("抵扣" + NumberFormatUtil.formatTwoDecimalsTrimmed(record.getRewardDiscount()));

		if ((record.getRewardDiscount() == 0) && (record.getRewardCurrent() == 0))
			buff.append("0");

		rewardsText.setText(buff.toString());

		// Management cost treats the fee as a fraction of the gross: fee × (expected revenue −
		// deduction − cashback) / (1 − fee). With fee 0.1, revenue 110, cashback 10 and no
		// deduction this is 0.1 × 100 / 0.9 ≈ 11.11. A fee of exactly 1 would divide by zero, so
		// in that case the cost stays 0.
		double manageCost = 0;
		// 管理费用:
		if (record.getManagementFees() != 1)
			manageCost = (record.getManagementFees() * ((record.getExpectedrevenue()) - record.getRewardDiscount() - record.getRewardCurrent()))
					/ (1 - record.getManagementFees());

		manageCostText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(manageCost));
		// The four repaid and outstanding totals are read from the summary map under fixed key
		// names.
		donePrincipalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(map.get("key_done_principal")));
		waitPrincipalText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(map.get("key_wait_principal")));
		doneInterestText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(map.get("key_done_interest")));
		waitInterestText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(map.get("key_wait_interest")));
		yieldText.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(CalcUtils.calcYield(record)) + "%");
	}

	private void initViews() {
		// Title buttons are wired before the body views. Each listener object is constructed with
		// this activity.
		initTitleButtons();
		periodsList = (ListView) findViewById(R.id.detail_list_periods_info);

		platformLogo = (LogoImageView) findViewById(R.id.detail_platform_logo);
		// The logo is set from the record's platform name and icon URL, so record must already be
		// non-null here.
		platformLogo.setLogo(record.getPlatformname(), record.getIconurl());
		platformLogo.setOnClickListener(new PlatformClickListener(this));

		remarksText = (TextView) findViewById(R.id.remarks);

		rewardsText = (TextView) findViewById(R.id.detail_project_rewards);
		expectedRevenueText = (TextView) findViewById(R.id.detail_project_expected);
		principalText = (TextView) findViewById(R.id.detail_project_princle);
		paymentText = (TextView) findViewById(R.id.detail_project_payment);
		yieldText = (TextView) findViewById(R.id.detail_project_yield);
		manageCostText = (TextView) findViewById(R.id.detail_project_manage_cost);
		donePrincipalText = (TextView) findViewById(R.id.detail_project_recovery_principal);
		doneInterestText = (TextView) findViewById(R.id.detail_project_interest);
		waitPrincipalText = (TextView) findViewById(R.id.detail_project_wait_principal);
		waitInterestText = (TextView) findViewById(R.id.detail_project_wait_interest);

		titleText = (TextView) findViewById(R.id.project_detail_title);

		findViewById(R.id.project_detail_add).setOnClickListener(new AddClickListener(this));
	}

	private void initTitleButtons() {
		findViewById(R.id.project_detail_title_back).setOnClickListener(new BackClickListener2(this));
		findViewById(R.id.project_detail_title_edit_btn).setOnClickListener(new EditClickListener(this));
		findViewById(R.id.project_detail_title_del_btn).setOnClickListener(new DeleteClickListener(this));
	}

	/**
	 * Builds a reminder dialog with no icon (icon resource -1), a red OK button and a confirm
	 * listener that receives both this activity and the dialog.
	 */
	final void showDeleteDialog() {
		// 删除
		BaseRemindDialog dialog = new BaseRemindDialog(this);
		dialog.setTitleString(getString(R.string.delte_prj_remind));
		dialog.setIconRes(-1);
		dialog.setOkBtnTextColor(getResources().getColor(R.color.demand_finance_color_red));
		dialog.setOkBtnString("确定删除");
		dialog.setOkListener(new DeleteConfirmListener(this, dialog));
		dialog.show();
	}

	/**
	 * Caches a row's five text views in the row's tag, so recycled rows skip the findViewById
	 * lookups.
	 */
	static private class StageViewHolder {
		TextView periodsView;
		TextView principalView;
		TextView interestView;
		TextView stateView;
		TextView expirationView;
	}

	/**
	 * Row 0 is a column-title row, and row p for p ≥ 1 shows stages[p − 1]. The count is therefore
	 * one more than the stage list size, and an empty list still shows the title row.
	 */
	class PeriodsAdapter extends BaseAdapter {

		public List<InVestPrjStage> stages = new ArrayList<InVestPrjStage>();

		private LayoutInflater inflater;

		public PeriodsAdapter(List<InVestPrjStage> list) {
			this.stages = list;
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return stages.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StageViewHolder holder;
			if (null == convertView) {
				holder = new StageViewHolder();
				convertView = inflater.inflate(R.layout.detail_periods_list_item, null);
				holder.interestView = (TextView) convertView.findViewById(R.id.detail_project_list_interest);
				holder.periodsView = (TextView) convertView.findViewById(R.id.detail_project_list_periods);
				holder.expirationView = (TextView) convertView.findViewById(R.id.detail_project_list_expiration);
				holder.stateView = (TextView) convertView.findViewById(R.id.detail_project_list_state);
				holder.principalView = (TextView) convertView.findViewById(R.id.detail_project_list_princle);
				convertView.setTag(holder);
			} else {
				holder = (StageViewHolder) convertView.getTag();
			}

			// A view recycled from the title row may later be reused for a stage, and the reverse.
			// Each branch therefore sets text, colours, background and padding in full.
			if (position == 0) { // 第一个显示的东西:
				holder.interestView.setText(getResources().getString(R.string.detail_list_item_interest));
				holder.principalView.setText(getResources().getString(R.string.item_text_princle_sort));
				holder.periodsView.setText(getResources().getString(R.string.item_text_periods));
				holder.expirationView.setText(getResources().getString(R.string.detail_list_item_time_repay));
				holder.stateView.setText(getResources().getString(R.string.item_text_state));
				holder.stateView.setBackgroundResource(R.color.transparent);

				int colorInt = getResources().getColor(R.color.finance_viewpager_item_text_gray);
				holder.interestView.setTextColor(colorInt);
				holder.principalView.setTextColor(colorInt);
				holder.periodsView.setTextColor(colorInt);
				holder.expirationView.setTextColor(colorInt);
				holder.stateView.setTextColor(colorInt);
				convertView.setClickable(false);
				convertView.setBackgroundColor(Color.parseColor("#e8e8e8"));
				convertView.setPadding(0, 5, 0, 5);
			} else { // position-1
				InVestPrjStage stage = stages.get(position - 1);

				// Interest and principal are rounded to two decimals before formatting.
				holder.interestView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(NumberFormatUtil.roundDouble2(stage.getInterest())));
				holder.principalView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(NumberFormatUtil.roundDouble2(stage.getShouldprincipal())));
				holder.periodsView.setText(String.valueOf(stage.getStage_index()));
				holder.expirationView.setText(DateUtils.formatDate(stage.getRepayment_date()));

				applyStatusStyle(stage.getStatus(), holder);

				// Stage rows alternate shades by adapter position. Position 1, the first stage, is
				// odd and gets #fafafa; position 2 gets #f7f7f7.
				if (position % 2 == 1) {
					convertView.setBackgroundColor(Color.parseColor("#fafafa"));
				} else {
					convertView.setBackgroundColor(Color.parseColor("#f7f7f7"));
				}
				convertView.setPadding(0, 20, 0, 20);
				// A new listener holding this adapter and the stage is attached on every bind,
				// replacing the one from the view's previous use.
				convertView.setOnClickListener(new StageClickListener(this, stage));
			}
			return convertView;
		}

	}

	/**
	 * Starts from done-style defaults: done colour for the row text, the done background, a white
	 * label and empty text. It then overrides these per status, and an unrecognised status keeps
	 * the defaults with a blank label. For example wait sets the wait label, puts the wait colour
	 * on the four value columns, uses the wait background and keeps a white label. Done, prepay
	 * and transfer keep the done background and also colour the label in the done colour.
	 */
	private void applyStatusStyle(String status, StageViewHolder holder) {
		int colorInt, colorInt2, res;
		String text = "";
		colorInt = getResources().getColor(R.color.cs_detail_done_color);
		res = R.drawable.project_detail_item_done_bg;
		colorInt2 = getResources().getColor(R.color.white);

		if (status.equals("done")) {
			text = getString(R.string.cs_done_status);
			colorInt = getResources().getColor(R.color.cs_detail_done_color);
			colorInt2 = getResources().getColor(R.color.cs_detail_done_color);
		} else if (status.equals("wait")) {
			text = getString(R.string.cs_wait_status);
			colorInt = getResources().getColor(R.color.cs_detail_wait_color);
			res = R.drawable.project_detail_item_wait_bg;
			colorInt2 = getResources().getColor(R.color.white);
		} else if (status.equals("expired")) {
			text = getString(R.string.cs_expired_status);
			colorInt = getResources().getColor(R.color.cs_detail_expired_color);
			res = R.drawable.project_detail_item_expried_bg;
			colorInt2 = getResources().getColor(R.color.white);
		} else if (status.equals("prepay")) {
			text = "提前";
			colorInt = getResources().getColor(R.color.cs_detail_done_color);
			colorInt2 = getResources().getColor(R.color.cs_detail_done_color);
		} else if (status.equals("transfer")) {
			text = "转让";
			colorInt = getResources().getColor(R.color.cs_detail_done_color);
			colorInt2 = getResources().getColor(R.color.cs_detail_done_color);
		}
		holder.stateView.setText(text);
		holder.stateView.setTextColor(colorInt2);
		holder.stateView.setBackgroundResource(res);
		holder.interestView.setTextColor(colorInt);
		holder.principalView.setTextColor(colorInt);
		holder.periodsView.setTextColor(colorInt);
		holder.expirationView.setTextColor(colorInt);
	}

}
