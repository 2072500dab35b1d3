/*
 * Shows how the current user's pending investment is spread across platforms: a list backed by
 * PlatformAdapter and a pie chart with one slice per adapter item. Selecting a slice puts that
 * platform's name and share in the chart centre, and deselecting restores the stored centre text.
 * As the list scrolls, the ring area slides up faster than the tab bar, and the tab bar ends
 * pinned at the top.
 */
package com.peldator.main.finance;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;

import com.nineoldandroids.view.ViewHelper;
import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.finance.analysis.PlatformAdapter;
import com.peldator.util.ColorUtil;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.TitleView;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class PlatformConfigurationActivity extends BaseActivity implements ObservableScrollViewCallbacks, OnChartValueSelectedListener {

	private TitleView titleView;
	private ObservableListView listView;
	private PieChart pieChart;
	private View ringView;
	private View tabLayout;
	private int headHeight;
	private int tabHeight;
	private Context context;
	private PlatformAdapter adapter;
	private List<InVestPlatfromSummary> platforms;
	/**
	 * Centre text restored by onNothingSelected; it is set only when the total principal is
	 * positive.
	 */
	private String centerText ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_profile);
		initViews();
		loadChart();
	}

	private void initViews() {
		titleView = (TitleView) findViewById(R.id.cs_title);
		titleView.setStyle(1);
		titleView.setTitle(getString(R.string.analysis_platfrom));
		titleView.setRightButtonVisibility(View.GONE);
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new PlatformBackClickListener(this));
		listView = (ObservableListView) findViewById(R.id.platform_ivnest_listview);
		pieChart = (PieChart) findViewById(R.id.pieChart);
		pieChart.setHoleRadius(40);
		pieChart.setTransparentCircleAlpha(200);
		pieChart.setDescription("");

		pieChart.setDrawCenterText(true);
		pieChart.setOnChartValueSelectedListener(this);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setRotationAngle(0);
		pieChart.setRotationEnabled(true);
		// Later calls override earlier ones here, so the chart ends with rotation disabled and
		// percent values off.
		pieChart.setUsePercentValues(true);
		pieChart.setRotationEnabled(false);
		pieChart.setUsePercentValues(false);
		pieChart.setDrawSliceText(false);
		pieChart.animateXY(1500, 1500);
		Legend l = pieChart.getLegend();
		l.setEnabled(false);
		ringView = findViewById(R.id.my_finance_ring_view);
		tabLayout = findViewById(R.id.investment_tab_layout);
		headHeight = getResources().getDimensionPixelOffset(R.dimen.investment_head_height);
		tabHeight = getResources().getDimensionPixelOffset(R.dimen.investment_tab_height);
		View header = View.inflate(PlatformConfigurationActivity.this, R.layout.platform_exposure_header, null);
		header.setBackgroundColor(Color.WHITE);
		// The blank header is as tall as the ring area plus the tab bar, so the first list row
		// starts below both overlaid views.
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headHeight + tabHeight));
		header.setClickable(false);
		listView.addHeaderView(header);
		listView.setScrollViewCallbacks(this);
	}

	private void loadChart() {
		platforms = InVestRecordOp.queryCurPlatfromWaitMoney(this, AccountManager.getCurrentUid());
		adapter = new PlatformAdapter(platforms, this);
		listView.setAdapter(adapter);
		// An empty result shows the no-data message and builds no chart data.
		if (platforms.size() == 0) {
			pieChart.setNoDataText("你还没有记账");
		} else {
			if (adapter.totalPrincipal > 0) {
				centerText = getString(R.string.text_principal_wait, NumberFormatUtil.formatTwoDecimalsTrimmed(adapter.totalPrincipal));
				pieChart.setCenterText(centerText);
				SpannableStringBuilder style;
				try {
					style = new SpannableStringBuilder(centerText);
					ForegroundColorSpan l_block_foreground = new ForegroundColorSpan(getResources()
							.getColor(R.color.gray_remind_textcolor));
					ForegroundColorSpan l_principal_foreground = new ForegroundColorSpan(getResources().getColor(R.color.princal_black_color));
					// Colours the first three characters as a grey label and the text from index
					// four to the end as the amount.
					style.setSpan(l_block_foreground, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					style.setSpan(l_principal_foreground, 4, centerText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					pieChart.setCenterText(style.toString());
				} catch (Exception e) {

				}

			} else {
				pieChart.setCenterText("当前没有在投项目");
			}
			if (pieChart != null) {
				// Slice values are the adapter items' percent fields, and entry x indexes follow
				// item order.
				float[] datas = new float[adapter.items.size()];
				for (int i = 0; i < datas.length; i++) {
					datas[i] = adapter.items.get(i).percent;
				}
				ArrayList<Entry> yVals1 = new ArrayList<Entry>();

				for (int i = 0; i < datas.length; i++)
					yVals1.add(new Entry(datas[i], i));

				ArrayList<String> xVals = new ArrayList<String>();

				for (int i = 0; i < datas.length; i++)
					xVals.add("i");
				PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
				dataSet.setSliceSpace(0f);

				dataSet.setDrawValues(false);

				ArrayList<Integer> colors = new ArrayList<Integer>();

				// One colour per slice comes from ColorUtil by index, with one extra holo blue
				// appended after them.
				for (int c = 0; c < datas.length; c++) {
					colors.add(ColorUtil.getColor(c));
				}

				colors.add(ColorTemplate.getHoloBlue());

				dataSet.setColors(colors);
				dataSet.setSelectionShift(3f);
				PieData data = new PieData(xVals, dataSet);

				pieChart.setData(data);
				// undo all highlights
				pieChart.highlightValues(null);

				// update pie chart
				pieChart.invalidate();

			}

		}
	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
		if (platforms != null && !platforms.isEmpty()) {
			// Uses the slice's x index directly as an index into platforms, so slice order must
			// follow platforms order.
			InVestPlatfromSummary summary = platforms.get(e.getXIndex());
			// percent is scaled by 100, so a percent of 0.25 is shown as 25 followed by a percent
			// sign.
			pieChart.setCenterText(summary.platformname + "\n" + NumberFormatUtil.formatTwoDecimalsTrimmed(summary.percent * 100) + "%");
		}

	}

	@Override
	public void onNothingSelected() {
		pieChart.setCenterText(centerText);
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// The ring moves at nine tenths of the scroll speed, clamped between minus headHeight and
		// zero; the integer division truncates toward zero. Example with headHeight 200: scrollY
		// 100 gives -90, scrollY 15 gives -13, and scrollY 300 gives -270, clamped to -200.
		float ringTransY = ScrollUtils.getFloat(-(scrollY * 9) / 10, -headHeight, 0);
		ViewHelper.setTranslationY(ringView, ringTransY);

		// The tab bar starts headHeight below the top and rises one for one with the scroll until
		// it stops at zero. Example with headHeight 200: scrollY 0 gives 200, scrollY 100 gives
		// 100, and any scrollY of 200 or more gives 0.
		float tabTransY = ScrollUtils.getFloat(headHeight - scrollY, 0, headHeight);
		ViewHelper.setTranslationY(tabLayout, tabTransY);

	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {

	}
}
