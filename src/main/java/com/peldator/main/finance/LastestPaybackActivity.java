/*
 * Shows upcoming repayments for one account book, grouped by month. A horizontal strip shows month
 * points, and the selected month shows its total, its principal and interest split, its stage
 * count, a two-slice pie and its list of stages. onCreate only binds views and styles the chart.
 * onStart reloads the stages every time, buckets them by year-month key into monthTotals and
 * monthStages, builds the MonthSummary list and picks a starting month. showMonthDetail fills
 * every detail view from those maps, so it works only after loadStages has filled them.
 */
package com.peldator.main.finance;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.main.finance.p2p.InvestStageAdapter;
import com.peldator.util.DateUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.HorizontalListView;
import com.peldator.views.MonthSummary;
import com.peldator.views.PointAdapter;
import com.peldator.views.TitleView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 最近回款详细页面
 */
public class LastestPaybackActivity extends BaseActivity {
	private TitleView titleView;
	private HorizontalListView pointListView;
	PointAdapter pointAdapter;
	private ListView stageListView;
	private PieChart pieChart;
	private TextView totalPrincipalInterestView;
	private TextView monthPrincipalView;
	private TextView monthInterestView;
	private TextView stageCountView;
	private TextView introduceView;
	private TextView yearMonthView;
	/**
	 * Sum of interest plus principal per year-month key, rebuilt by each loadStages.
	 */
	private HashMap<String, Double> monthTotals;
	/**
	 * The stages falling in each year-month key, in query order, and the source for the detail
	 * list and the principal sum.
	 */
	private HashMap<String, List<InVestPrjStage>> monthStages;
	/**
	 * Largest month total, passed to PointAdapter together with the summaries.
	 */
	private double maxMonthTotal = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lastest_payback);
		initViews();
	}

	private void initViews() {
		titleView = (TitleView)this.findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getString(R.string.lastest_payback));
		titleView.setRightButtonVisibility(View.GONE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new BackClickListener2(this));
		
		pointListView = (HorizontalListView)this.findViewById(R.id.point_list_view);
		pointListView.setOnItemClickListener(new ItemClickListener(this));
		stageListView = (ListView)this.findViewById(R.id.stage_list_view);
		// The header is added before any adapter is set, which older Android versions require for
		// header views.
		View headView  = LayoutInflater.from(this).inflate(R.layout.lastest_payback_list_head_view, null);
		stageListView.addHeaderView(headView);
		totalPrincipalInterestView = (TextView)this.findViewById(R.id.month_total_princal_and_interest);
		monthPrincipalView = (TextView)this.findViewById(R.id.month_total_princal);
		monthInterestView = (TextView)this.findViewById(R.id.month_total_interest);
		yearMonthView = (TextView)this.findViewById(R.id.year_month);
		stageCountView = (TextView)this.findViewById(R.id.total_stage_count);
		introduceView = (TextView)this.findViewById(R.id.year_month_prical_interest_introdouce);
		initPieChart();
	}
	
	private void initPieChart(){
		pieChart = (PieChart) this.findViewById(R.id.pieChart);
		pieChart.setHoleRadius(60f);
		pieChart.setDescription("");
		pieChart.setDrawCenterText(true);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setRotationAngle(0);
		pieChart.setRotationEnabled(true);
		pieChart.setUsePercentValues(true);
		pieChart.setRotationEnabled(false);
		pieChart.setUsePercentValues(false);
		pieChart.setDrawSliceText(false);
		pieChart.animateXY(1500, 1500);
		pieChart.getLegend().setEnabled(false);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Loading in onStart rather than onCreate refreshes the months whenever the user comes
		// back to this screen.
		loadStages();
	}
	
	private void loadStages(){
		monthTotals = new HashMap<String, Double>();
		monthStages = new HashMap<String, List<InVestPrjStage>>();
		// Needs an AccountBook under the extra key "AccountBook". Without it the cast gives null
		// and getUuid throws.
		List<InVestPrjStage> stagesToDo = InVestPrjStageOp.queryAllStage(((AccountBook) getIntent().getSerializableExtra("AccountBook")).getUuid());
		// With no stages the screen closes, and none of the maps or views are filled.
		if(stagesToDo.size() == 0){
			finish();
		}
		else{
			for(InVestPrjStage stage:stagesToDo){
				String year_month = DateUtils.toYearMonth((stage.getRepayment_date()));
				//统计每个月的回款
				if(!monthTotals.containsKey(year_month)){
					monthTotals.put(year_month, stage.getInterest() + stage.getShouldprincipal());
				}
				else{
					double total = monthTotals.get(year_month);
					total = total + stage.getInterest() + stage.getShouldprincipal();
					monthTotals.put(year_month, total);
				}
				if(!monthStages.containsKey(year_month)){
					List<InVestPrjStage> perStages = new ArrayList<InVestPrjStage>();
					perStages.add(stage);
					monthStages.put(year_month, perStages);
				}
				else{
					List<InVestPrjStage> perStages = monthStages.get(year_month);
					perStages.add(stage);
				}
			}
			
			List<MonthSummary> listOfsummary = new ArrayList<MonthSummary>();
			// Counts the months whose key compares below the current month's key. The count is
			// taken before sorting and is then used as a position in the sorted list. With three
			// months, two of them earlier, the index is 2.
			int selectedIndex = 0;
			String currentYearMonth = DateUtils.toYearMonth(System.currentTimeMillis());
			for(Map.Entry<String, Double> entry:monthTotals.entrySet()){
				double total = entry.getValue();
				if(maxMonthTotal < total){
					maxMonthTotal = total;
				}
				MonthSummary forMonth2 = new MonthSummary();
				forMonth2.total = total;
				forMonth2.yearMonth = entry.getKey();
				listOfsummary.add(forMonth2);
				// This is a string comparison, so "earlier" follows the key's character order.
				if(forMonth2.yearMonth.compareTo(currentYearMonth)< 0){
					selectedIndex++;
				}
			}
			// If every month is earlier, the count equals the list size, so it is clamped to the
			// last index. Three earlier months give 3, which becomes 2.
			if(selectedIndex>=listOfsummary.size()){
				selectedIndex = listOfsummary.size() - 1;
			}
			Collections.sort(listOfsummary);
			pointAdapter = new PointAdapter(listOfsummary,maxMonthTotal);
			pointListView.setAdapter(pointAdapter);
			// The detail is filled before the adapter and list are told which position is
			// selected.
			showMonthDetail(listOfsummary.get(selectedIndex));
			pointAdapter.selectedPosition = selectedIndex;
			pointListView.setSelectedPosition(selectedIndex);
		}
	}
	
	/**
	 * Shows one month: it sums the month's principal, stores it on the MonthSummary, and fills the
	 * texts, the stage list and the pie. It expects month.yearMonth to be a key of monthStages,
	 * otherwise stages is null and the loop throws.
	 */
	final void showMonthDetail(MonthSummary month){
		List<InVestPrjStage> stages = monthStages.get(month.yearMonth);
		// The interest figure is what is left of the month's total: total - principal.
		double principal = 0;
		for(InVestPrjStage stage:stages){
			principal += stage.getShouldprincipal();
		}
		month.principal = principal;
		// Colored like the total on the investment profile screen: gray for the first three
		// characters, black from index 4.
		String totalPrincipalStr = this.getString(R.string.text_interest_principal, NumberFormatUtil.format(month.total));
		SpannableStringBuilder totalPrincipalStringBuild = new SpannableStringBuilder(totalPrincipalStr);
        ForegroundColorSpan grayColor = new ForegroundColorSpan(getResources().getColor(
        		R.color.gray_remind_textcolor));
        ForegroundColorSpan blackColor = new ForegroundColorSpan(getResources().getColor(
        		R.color.princal_black_color));
        totalPrincipalStringBuild.setSpan(grayColor, 0, 3,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPrincipalStringBuild.setSpan(blackColor, 4,
					totalPrincipalStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        totalPrincipalInterestView.setText(totalPrincipalStringBuild);
        monthPrincipalView.setText(this.getString(R.string.money_format, NumberFormatUtil.format(month.principal)));
        monthInterestView.setText(this.getString(R.string.money_format,NumberFormatUtil.format(month.total-month.principal)));
        yearMonthView.setText(month.yearMonth);
        stageCountView.setText(this.getString(R.string.includ_count_stage, stages.size()));
        // Takes the last two characters of the key as the month number. The key must end in two
        // digits, or parseInt throws NumberFormatException.
        String monthStr = month.yearMonth.substring(month.yearMonth.length() - 2, month.yearMonth.length());
        int monthD = Integer.parseInt(monthStr);
        introduceView.setText(this.getString(R.string.year_month_prical_interest_introdouce_format, 
        		monthD, NumberFormatUtil.format(month.total),stages.size()));
        
        // Builds a fresh adapter on each call, so the list shows only the chosen month's stages.
        InvestStageAdapter stageListAdapter = new InvestStageAdapter(this);
        stageListAdapter.init(stages);
        stageListView.setAdapter(stageListAdapter);
        if (pieChart != null) {
			// Two slices, principal then interest. A total of 330 with 300 principal gives slices
			// of 300 and 30.
			float[] yData = new float[]{(float)month.principal,(float)(month.total-month.principal)};

			ArrayList<Entry> yVals1 = new ArrayList<Entry>();
			for (int i = 0; i < yData.length; i++)
				yVals1.add(new Entry(yData[i], i));

			ArrayList<String> xVals = new ArrayList<String>();
			for (int i = 0; i < yData.length; i++)
				xVals.add("i");

			PieDataSet set1 = new PieDataSet(yVals1, "");
			set1.setSliceSpace(0f);
			set1.setDrawValues(false);

			// add a lot of colors
			ArrayList<Integer> colors = new ArrayList<Integer>();
			// Despite its name, this array holds the slice colors: blue for principal and yellow
			// for interest. Holo blue is appended after them.
			int[] drawingCacheEnabled = new int[] {getResources().getColor(R.color.blue_textclor),
					getResources().getColor(R.color.finance_interest_yellow) };
			for (int c = 0; c < drawingCacheEnabled.length; c++)
				colors.add(drawingCacheEnabled[c]);
			colors.add(ColorTemplate.getHoloBlue());

			set1.setColors(colors);
			PieData data = new PieData(xVals, set1);
			// Clears any child views of the chart before the new data is set and the chart is
			// redrawn.
			pieChart.removeAllViews();
			pieChart.setData(data);
			pieChart.highlightValues(null);

			pieChart.invalidate();
			}
	}
}
