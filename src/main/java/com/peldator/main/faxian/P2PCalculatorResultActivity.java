/*
 * Shows one calculated investment in detail: principal, interest and reward totals, expiry date,
 * annualized rate, stage count, and a table of repayment stages. The record arrives as a
 * serializable intent extra. The stages are rebuilt from it with InvestCalcUtils rather than
 * passed along. The list adapter puts a header row before the stage rows. If the extra is missing,
 * no view is looked up or filled.
 */
package com.peldator.main.faxian;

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
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.util.DateUtils;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class P2PCalculatorResultActivity extends BaseActivity {

	private static final String TAG = "P2PCalculatorResultActivity";
	private TextView principalText, interestText, rewardText, expirationText, rateText;
	private InVestPrjRecord record;
	private ListView stageList;
	private StageAdapter stageAdapter;
	private TextView titleText;
	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_p2p_calculator_result);
		context = this;
		record = (InVestPrjRecord) getIntent().getSerializableExtra("InVestPrjRecord");
		// bindRecord relies on initViews having looked up every view first, so the two run in this
		// order and only when a record arrived.
		if (record != null) {
			initViews();
			bindRecord();
		}
	}

	private void bindRecord() {
		List<InVestPrjStage> stages = InvestCalcUtils.buildStages(record);
		stageAdapter = new StageAdapter(stages);
		stageList.setAdapter(stageAdapter);
		stageList.setClickable(false);
		titleText.setText(InvestCalcUtils.repayModeToName(this, record.getPm()));
		principalText.setText("本金: " + NumberFormatUtil.formatTwoDecimalsTrimmed(record.getPrincipal()));
		// Interest is the expected revenue minus both rewards, and the reward line is their sum.
		// Revenue 120 with rewards 10 and 5 shows interest 105 and reward 15.
		interestText.setText("利息: " + NumberFormatUtil.formatTwoDecimalsTrimmed(record.getExpectedrevenue() - record.getRewardCurrent() - record.getRewardDiscount()));
		rewardText.setText("奖励: " + NumberFormatUtil.formatTwoDecimalsTrimmed(record.getRewardCurrent() + record.getRewardDiscount()));
		expirationText.setText("到期时间: " + DateUtils.formatDottedDate(record.getExpirationdate()));
		rateText.setText("年化率: " + NumberFormatUtil.formatTwoDecimalsTrimmed(InvestCalcUtils.calcAnnualRate(record)) + "%");
		((TextView) findViewById(R.id.detail_project_state)).setText("期数: " + record.getTotalstages());
	}

	private void initViews() {
		initBackButton();
		stageList = (ListView) findViewById(R.id.detail_list_periods_info);
		rewardText = (TextView) findViewById(R.id.detail_project_rewsrds);
		interestText = (TextView) findViewById(R.id.detail_project_interest);
		principalText = (TextView) findViewById(R.id.detail_project_princle);
		rateText = (TextView) findViewById(R.id.detail_project_yield);
		expirationText = (TextView) findViewById(R.id.detail_project_payment_date);
		titleText = (TextView) findViewById(R.id.project_detail_title);
	}

	private void initBackButton() {
		findViewById(R.id.project_detail_title_back).setOnClickListener(new P2PResultBackListener(this));
	}

	/** 设置列表项各文字的颜色 **/
	private void applyStatusColor(String status, ViewHolder holder) {
		// Sets all four columns of a stage row to the wait color. It runs for every stage row
		// because a recycled header view still carries the gray header colors.
		int color = getResources().getColor(R.color.cs_detail_wait_color);
		holder.interestView.setTextColor(color);
		holder.principalView.setTextColor(color);
		holder.periodView.setTextColor(color);
		holder.expirationView.setTextColor(color);
	}

	/**
	 * Caches a row's four text views in the view tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	private static class ViewHolder {
		TextView interestView, principalView, periodView, expirationView;
	}

	private class StageAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		@Override
		public int getCount() {
			// Adds one row for the header at position 0. Stage rows are shifted by one, so
			// position 1 shows stages.get(0).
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

		public List<InVestPrjStage> stages = new ArrayList<InVestPrjStage>();

		public StageAdapter(List<InVestPrjStage> stages) {
			this.stages = stages;
			this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = this.inflater.inflate(R.layout.calculator_detail_periods_list_item, null);
				holder.interestView = (TextView) convertView.findViewById(R.id.detail_project_list_interest);

				holder.periodView = (TextView) convertView.findViewById(R.id.detail_project_list_periods);
				holder.expirationView = (TextView) convertView.findViewById(R.id.detail_project_list_expiration);
				holder.principalView = (TextView) convertView.findViewById(R.id.detail_project_list_princle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The header branch and the stage branch each set text, colors, background and
			// padding, so a recycled view of either kind is fully overwritten.
			if (position == 0) {
				holder.interestView.setText(getResources().getString(R.string.detail_list_item_interest));
				holder.principalView.setText(getResources().getString(R.string.item_text_princle_sort));
				holder.periodView.setText(getResources().getString(R.string.item_text_periods));
				holder.expirationView.setText(getResources().getString(R.string.detail_list_item_time_repay));
				int nColor = getResources().getColor(R.color.finance_viewpager_item_text_gray);
				holder.interestView.setTextColor(nColor);
				holder.principalView.setTextColor(nColor);
				holder.periodView.setTextColor(nColor);
				holder.expirationView.setTextColor(nColor);
				convertView.setClickable(false);
				convertView.setBackgroundColor(Color.parseColor("#e8e8e8"));
				convertView.setPadding(0, 5, 0, 5);
			} else {
				InVestPrjStage stage = stages.get(position-1);
				// Amounts are rounded to two decimals before formatting.
				holder.interestView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(NumberFormatUtil.roundDouble2((stage.getInterest()))));
				holder.principalView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(NumberFormatUtil.roundDouble2(stage.getShouldprincipal())));
				holder.periodView.setText(String.valueOf(stage.getStage_index()));
				holder.expirationView.setText(DateUtils.formatDottedDate(stage.getRepayment_date()));
				applyStatusColor(stage.getStatus(), holder);

				// Backgrounds alternate starting with #fafafa for the first stage at position 1,
				// then #f7f7f7 at position 2.
				if (position % 2 == 1) {
					convertView.setBackgroundColor(Color.parseColor("#fafafa"));

				} else {
					convertView.setBackgroundColor(Color.parseColor("#f7f7f7"));
				}
				convertView.setPadding(0, 20, 0, 20);
			}
			return convertView;
		}

	}
}
