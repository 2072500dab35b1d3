/*
 * Shows an investment summary screen with a list of per-platform totals and a doughnut chart of
 * each platform's share, under a title bar with a back button. initViews loads the platform
 * summaries, hands them to a PlatformSummaryAdapter, configures the chart and then calls
 * updateChart. updateChart reads the adapter's totalPrincipal and summaries fields, not the loaded
 * list, so the adapter must exist before the chart and the total text are drawn.
 */
package com.peldator.main.finance;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.finance.p2p.analysis.PlatformSummaryAdapter;
import com.peldator.util.ColorUtil;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.TitleView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资概况Activity
 */
public class InvestmentProfileActivity extends BaseActivity {
	private Context context;
	private TitleView titleView;
	private ListView platformListView;
	private PlatformSummaryAdapter platformAdapter;
	private PieChart pieChart;
	private List<InVestPlatfromSummary> platformSummaries;
	private TextView totalPrincipalView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_profile);
		context = this;
		initViews();
	}

	private void initViews() {
		titleView = (TitleView)this.findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getResources().getString(R.string.baobiao_fenxi));
		titleView.setRightButtonVisibility(View.INVISIBLE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new BackClickListener(this));

		platformListView = (ListView)this.findViewById(R.id.platform_ivnest_listview);
		// Queried once, during onCreate, so the list and chart show the data as it was when the
		// screen was created.
		platformSummaries = InVestRecordOp.queryAllBookCurPlatfromTotalMoney();
		platformAdapter = new PlatformSummaryAdapter(null, platformSummaries,this);
		platformListView.setAdapter(platformAdapter);
		
		totalPrincipalView = (TextView)this.findViewById(R.id.my_finance_totalPrincal);
		pieChart = (PieChart) this.findViewById(R.id.pieChart);
		// Later setters override earlier ones, so rotation ends up disabled and raw values, not
		// percentages, are used.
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
		// Animates both axes over 1500 ms each.
		pieChart.animateXY(1500, 1500);
		pieChart.getLegend().setEnabled(false);
		updateChart();
	}
	
	/**
	 * Fills the total-principal text and rebuilds the pie from the adapter, one slice per platform
	 * summary.
	 */
	private void updateChart(){
		//总本金
		String totalPrincipalStr = this.getString(R.string.text_whole_zichan, 
				NumberFormatUtil.format(platformAdapter.totalPrincipal));
		SpannableStringBuilder totalPrincipalStringBuild = new SpannableStringBuilder(totalPrincipalStr);
        ForegroundColorSpan grayColor = new ForegroundColorSpan(getResources().getColor(
        		R.color.gray_remind_textcolor));
        ForegroundColorSpan blackColor = new ForegroundColorSpan(getResources().getColor(
        		R.color.princal_black_color));
        // The first three characters are gray and the text from index 4 to the end is black. For a
        // formatted string of 12 characters, gray covers indices 0–2 and black covers 4–11. The
        // split depends on the layout of the string resource.
        totalPrincipalStringBuild.setSpan(grayColor, 0, 3,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPrincipalStringBuild.setSpan(blackColor, 4,
					totalPrincipalStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        totalPrincipalView.setText(totalPrincipalStringBuild);
		if (pieChart != null) {
			// Each slice value is the summary's percent field, in the adapter's list order.
			float[] yData=new float[platformAdapter.summaries.size()];
			for(int i=0; i<yData.length; i++){
				yData[i] = platformAdapter.summaries.get(i).percent;
			}
			ArrayList<Entry> yVals1 = new ArrayList<Entry>();
			// Entry(value, index) ties each value to its position, which is also the slice's color
			// index.
			for (int i = 0; i < yData.length; i++)
				yVals1.add(new Entry(yData[i], i));
			
			ArrayList<String> xVals = new ArrayList<String>();
			for (int i = 0; i < yData.length; i++)
				xVals.add("i");
			
			PieDataSet set1 = new PieDataSet(yVals1, "Election Results");
			set1.setSliceSpace(0f);
			set1.setDrawValues(false);
			
			// add a lot of colors
			ArrayList<Integer> colors = new ArrayList<Integer>();
			// Gives one ColorUtil color per slice index and then appends holo blue, so three
			// platforms give four colors.
			for (int c = 0; c < yData.length; c++)
				colors.add(ColorUtil.getColor(c));
			colors.add(ColorTemplate.getHoloBlue());
			
			set1.setColors(colors);
			PieData data = new PieData(xVals, set1);
			pieChart.setData(data);
			// undo all highlights
			pieChart.highlightValues(null);
			
			pieChart.invalidate();
			}
		}	
}
