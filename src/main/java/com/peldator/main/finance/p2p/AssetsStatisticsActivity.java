/*
 * Shows a summary of P2P asset figures passed in as a map from statistic keys to amounts. onCreate
 * finds the views and reads the map from the "data" extra, closing the screen if the map is
 * missing or empty. Otherwise bindData fills three headline totals, the total and yesterday
 * income, and a list of ten further figures. Any figure missing from the map shows as 0, and every
 * amount goes through the same two-decimal formatter. The list adapter takes its row order from
 * itemKeys and its amounts from the same map.
 */
package com.peldator.main.finance.p2p;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.util.FinanceConstants;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssetsStatisticsActivity extends BaseActivity{
	/**
	 * Keyed by the same strings that FinanceConstants.getLabel turns into row labels. Set once in
	 * onCreate from the intent.
	 */
	private HashMap<String, Double> statistics;
	private TextView totalIncomeView, yesterdayIncomeView;
	private ListView listView;
	private TextView interestLabel, rewardsLabel, yieldLabel, interestValue, rewardsValue, yieldValue;
	ScrollView scrollView;
	/**
	 * Filled by bindData, which appends ten keys on each call. Adapter positions index straight
	 * into this list.
	 */
	List<String> itemKeys = new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_assets_statist);
		
		// Views are looked up before the map is read, so bindData can write into them at once.
		initViews();
		statistics = (HashMap<String, Double>) getIntent().getSerializableExtra("data");
		if(statistics == null || statistics.isEmpty()){
			finish();
		}else{
			bindData();
		}
	}	
	
	private void initViews() {
		TitleView titleView = (TitleView) findViewById(R.id.assets_statist_title);
		titleView.setStyle(1);
		titleView.setTitle("资产统计");
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new AssetsStatisticsCloseListener(this));
		titleView.setRightBtnImageStyle(getResources().getDrawable(R.drawable.icon_title_help));
		titleView.setRightButtonOnClickListener(new AssetsStatisticsHelpListener(this));
		totalIncomeView = (TextView) findViewById(R.id.assets_total_income_textview);
		yesterdayIncomeView = (TextView) findViewById(R.id.assets_yesterday_income);
		
		interestLabel = (TextView) findViewById(R.id.my_finance_detaill_two_title);
		rewardsLabel = (TextView) findViewById(R.id.my_finance_detaill_three_title);
		yieldLabel = (TextView) findViewById(R.id.my_finance_detaill_four_title);
		
		interestValue = (TextView) findViewById(R.id.my_finance_detaill_two);
		rewardsValue = (TextView) findViewById(R.id.my_finance_detaill_three);
		yieldValue = (TextView) findViewById(R.id.my_finance_detaill_four);
		
		interestLabel.setTextColor(getResources().getColor(R.color.text_color_gray_9));
		rewardsLabel.setTextColor(getResources().getColor(R.color.text_color_gray_9));
		yieldLabel.setTextColor(getResources().getColor(R.color.text_color_gray_9));
		
		interestLabel.setText(FinanceConstants.getLabel("key_total_interest"));
		rewardsLabel.setText(FinanceConstants.getLabel("key_total_rewards"));
		yieldLabel.setText(FinanceConstants.getLabel("key_total_annual_yield"));
		
		interestValue.setTextColor(getResources().getColor(R.color.text_color_gray_4));
		rewardsValue.setTextColor(getResources().getColor(R.color.text_color_gray_4));
		yieldValue.setTextColor(getResources().getColor(R.color.text_color_gray_4));
		
		listView = (ListView) findViewById(R.id.assets_statist_listview);
	}
	
	public void bindData(){
		Double interest = statistics.get("key_total_interest");
		// Each value missing from the map falls back to 0, so every field shows a number. For
		// example, with no "key_total_rewards" entry the rewards field shows the formatted 0.
		interest = interest == null? 0:interest;
		interestValue.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(interest));
		
		Double rewards = statistics.get("key_total_rewards");
		rewards = rewards == null? 0: rewards;
		rewardsValue.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(rewards));
		
		Double annual_yield = statistics.get("key_total_annual_yield");
		annual_yield = annual_yield == null? 0 : annual_yield;
		// The stored yield is not scaled. A stored 8.5 is formatted and shown with "%" after it,
		// without multiplying by 100.
		yieldValue.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(annual_yield)+"%");
		
		Double total_income = statistics.get("key_total_income");
		total_income = total_income == null? 0:total_income;
		totalIncomeView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(total_income));
		
		Double yes_gains = statistics.get("key_yesterday_gains");
		yes_gains = yes_gains == null? 0:yes_gains;
		yesterdayIncomeView.setText("昨日收益："+NumberFormatUtil.formatTwoDecimalsTrimmed(yes_gains));
		
		// This order sets the groups the adapter draws: positions 0–4 hold the wait keys, 5–7 the
		// done keys and 8–9 the expired keys.
		itemKeys.add("key_total_wait_assets");
		itemKeys.add("key_wait_principal");
		itemKeys.add("key_wait_interest");
		itemKeys.add("key_wait_rewards");
		itemKeys.add("key_wait_income");
		itemKeys.add("key_done_interest");
		itemKeys.add("key_done_rewards");
		itemKeys.add("key_done_income");
		itemKeys.add("key_expired_principal");
		itemKeys.add("key_expired_interest");
		
		StatisticsAdapter adapter = new StatisticsAdapter();
		listView.setAdapter(adapter);
		
		scrollView = (ScrollView) findViewById(R.id.assets_statist_scrollview);
		// Scrolling to the top is posted rather than done directly. That way it runs on a later
		// turn of the main thread, after the list has been given its adapter.
		scrollView.post(new ScrollToTopRunnable(this));
	}
	
	/**
	 * Adapter over itemKeys. Each row shows its key's label and its amount from the map, and the
	 * first row of each group also shows a group header.
	 */
	private class StatisticsAdapter extends BaseAdapter{

		@Override
		public Object getItem(int position) {
			return getKeyAt(position);
		}

		@Override
		public int getCount() {
			return itemKeys.size();
		}
		
		public String getKeyAt(int position){
			return itemKeys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call instead of reusing convertView. Because of that,
			// header visibility and the red text color set below never carry over to another
			// position.
			View itemView = View.inflate(AssetsStatisticsActivity.this, R.layout.custom_data_item, null);
			TextView text = (TextView) itemView.findViewById(R.id.custom_data_item_text);
			TextView halfLineText = (TextView)itemView.findViewById(R.id.custom_data_item_head);
			View addImage = itemView.findViewById(R.id.custom_data_item_icon);
			TextView money = (TextView)itemView.findViewById(R.id.custom_data_item_right_textview);
			money.setVisibility(View.VISIBLE);
			String key = getKeyAt(position);
			text.setText(FinanceConstants.getLabel(key));
			addImage.setVisibility(View.GONE);
			Double num = statistics.get(key);
			num = num == null? 0 : num;
			money.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(num));
			// Headers mark where each group starts: position 0 (wait, whose amount is also drawn
			// red), 5 (done) and 8 (expired). Other positions leave the header as inflated.
			if(position == 0){
				halfLineText.setVisibility(View.VISIBLE);
				money.setTextColor(0xffd0021b);
				halfLineText.setText("待收类别");
			}else if(position == 5){
				halfLineText.setVisibility(View.VISIBLE);
				halfLineText.setText("已收类别");
			}else if(position == 8){
				halfLineText.setVisibility(View.VISIBLE);
				halfLineText.setText("逾期类别");
			}
			return itemView;
		}
		
	}
}
