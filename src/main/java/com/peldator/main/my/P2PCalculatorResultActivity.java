/*
 * Shows the outcome of an investment calculation. onCreate reads an InVestPrjRecord from the
 * launching Intent, then initViews finds the views and populateData fills the summary lines and a
 * repayment-stage list computed by CalcUtils. The list is driven by StageAdapter, which reserves
 * row 0 for a column header and maps every later row to a stage, reusing row views through
 * StageViewHolder tags. initViews must run before populateData, because populateData writes into
 * the fields that initViews assigns. If the Intent carries no record, neither runs and the layout
 * stays as inflated.
 */
package com.peldator.main.my;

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
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.user.UserSession;
import com.peldator.util.CalcUtils;
import com.peldator.util.DateUtils;
import com.peldator.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

public class P2PCalculatorResultActivity extends BaseActivity {
	private static final String TAG = "P2PCalculatorResultActivity";

	private TextView principalText;
	private TextView interestText;
	private TextView yieldText;
	private TextView rewardText;
	private TextView expirationDateText;
	private TextView titleText;
	private ListView periodsListView;
	private StageAdapter stageAdapter;
	private InVestPrjRecord record;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_p2p_calculator_result);
		context=P2PCalculatorResultActivity.this;
		// The extra under the key "InVestPrjRecord" must be a serializable InVestPrjRecord; a
		// missing extra gives null and skips all binding below.
		record = (InVestPrjRecord) getIntent().getSerializableExtra("InVestPrjRecord");
		if (record != null) {
			initViews();
			populateData();
		}
	}

	private void populateData() {

		// Stages are computed from the record itself here rather than read from storage, so they
		// reflect the calculator input only.
		List<InVestPrjStage> list = CalcUtils.calculateStages(record);
		stageAdapter = new StageAdapter(list);
		periodsListView.setAdapter(stageAdapter);
		periodsListView.setClickable(false);
		
	

		titleText.setText( CalcUtils.getPaymentMethodName(this, record.getPm()));

		principalText.setText("本金: " + MoneyUtils.format(record.getPrincipal()));
		// Interest is expected revenue minus both rewards, and the reward line shows their sum, so
		// the two lines add back up to expected revenue: revenue 120 with rewards 15 and 5 shows
		// interest 100 and reward 20.
		interestText.setText("利息: " + MoneyUtils.format(record.getExpectedrevenue()
				- record.getRewardCurrent() - record.getRewardDiscount()));
		rewardText.setText("奖励: " + MoneyUtils.format(record.getRewardCurrent() + record.getRewardDiscount()));
		expirationDateText.setText("到期时间: " + DateUtils.formatDate(record.getExpirationdate()));
		yieldText.setText("年化率: " + MoneyUtils.format(CalcUtils.calculateYield(record)) + "%");
		// This view is looked up here rather than in initViews and is labelled with the total
		// stage count.
		TextView stateText = (TextView) findViewById(R.id.detail_project_state);
		stateText.setText(	"期数: "+record.getTotalstages());
	}

	private void initViews() {
		setupBackButton();

		periodsListView = (ListView) findViewById(R.id.detail_list_periods_info);
		rewardText = (TextView) findViewById(R.id.detail_project_rewsrds);
		interestText = (TextView) findViewById(R.id.detail_project_interest);
		principalText = (TextView) findViewById(R.id.detail_project_princle);
		yieldText = (TextView) findViewById(R.id.detail_project_yield);
		expirationDateText = (TextView) findViewById(R.id.detail_project_payment_date);
		titleText = (TextView) findViewById(R.id.project_detail_title);
	}

	/**
	 * Replaces the adapter with stages loaded through InVestPrjStageOp for the session user and
	 * this record's id; record and periodsListView must already be set.
	 */
	private void loadStages() {
		List<InVestPrjStage> list = InVestPrjStageOp.loadInVestPrjStageByPidAndUname(this, UserSession.getUserName(),
				record.getId());
		stageAdapter = new StageAdapter(list);
		periodsListView.setAdapter(stageAdapter);
	}

	private void setupBackButton() {
		findViewById(R.id.project_detail_title_back).setOnClickListener(new BackClickListener(this));
	}

	/**
	 * Every data row gets cs_detail_wait_color on all four cells; the status argument does not
	 * change the color chosen.
	 */
	private void applyStatusColor(String status, StageViewHolder holder) {
		int color =getResources().getColor(R.color.cs_detail_wait_color);

		holder.interestView.setTextColor(color);
		holder.principalView.setTextColor(color);
		holder.periodsView.setTextColor(color);
		holder.expirationView.setTextColor(color);

	}

	/**
	 * Row 0 is a header and row n shows stages[n-1], so an empty stage list still shows the header
	 * row.
	 */
	private class StageAdapter extends BaseAdapter {
		public List<InVestPrjStage> stages = new ArrayList<InVestPrjStage>();
		private LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		public StageAdapter(List<InVestPrjStage> stages) {
			this.stages = stages;
		}

		// one extra row for the header
		@Override
		public int getCount() {
			return stages.size() + 1;
		}

		@Override
		public Object getItem(int index) {
			// Rows are built straight from the stages list in getView, so getItem and getItemId
			// return fixed values for every position.
			return null;
		}

		@Override
		public long getItemId(int index) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StageViewHolder holder = null;
			// Views are recycled across header and data rows, so each branch below resets text,
			// color, background and padding rather than relying on inflation defaults.
			if (convertView == null) {
				holder = new StageViewHolder();
				convertView = inflater.inflate(R.layout.calculator_detail_periods_list_item, null);
				holder.interestView = (TextView) convertView.findViewById(R.id.detail_project_list_interest);
				holder.periodsView = (TextView) convertView.findViewById(R.id.detail_project_list_periods);
				holder.expirationView = (TextView) convertView.findViewById(R.id.detail_project_list_expiration);
				holder.principalView = (TextView) convertView.findViewById(R.id.detail_project_list_princle);

				convertView.setTag(holder);
			} else {
				holder = (StageViewHolder) convertView.getTag();
			}
			// The header row uses gray label text on a darker background with tighter padding than
			// data rows.
			if (position == 0) {
				holder.interestView.setText(getResources().getString(R.string.detail_list_item_interest));
				holder.principalView
						.setText(getResources().getString(R.string.item_text_princle_sort));
				holder.periodsView.setText(getResources().getString(R.string.item_text_periods));
				holder.expirationView.setText(getResources().getString(
						R.string.detail_list_item_time_repay));

				int color = getResources().getColor(R.color.finance_viewpager_item_text_gray);
				holder.interestView.setTextColor(color);
				holder.principalView.setTextColor(color);
				holder.periodsView.setTextColor(color);
				holder.expirationView.setTextColor(color);

				convertView.setClickable(false);
				convertView.setBackgroundColor(Color.parseColor("#e8e8e8"));
				convertView.setPadding(0, 5, 0, 5);
			} else {
				// The offset skips the header: position 1 reads stages[0], position 2 reads
				// stages[1].
				InVestPrjStage stage = stages.get(position - 1);
				holder.interestView.setText(MoneyUtils.format(MoneyUtils.round(stage.getInterest())));
				holder.principalView.setText(MoneyUtils.format(MoneyUtils.round(stage.getShouldprincipal())));
				holder.periodsView.setText(String.valueOf(stage.getStage_index()));
				holder.expirationView.setText(DateUtils.formatShortDate(stage.getRepayment_date()));

				applyStatusColor(stage.getStatus(), holder);
				// Because the header takes position 0, data rows alternate starting at 1:
				// positions 1 and 3 get #fafafa, positions 2 and 4 get #f7f7f7.
				if (position % 2 == 1) {
					convertView.setBackgroundColor(Color.parseColor("#fafafa"));
				} else {
					convertView.setBackgroundColor(Color.parseColor("#f7f7f7"));
				}
				// Restores data-row padding in case this view was last used as the header row,
				// which sets padding 5.
				convertView.setPadding(0, 20, 0, 20);

			}

			return convertView;
		}

	}

	/**
	 * Caches the four cell TextViews on the row view's tag, so reused rows skip findViewById.
	 */
	private static class StageViewHolder {
		TextView interestView;
		TextView principalView;
		TextView periodsView;
		TextView expirationView;

	}
}
