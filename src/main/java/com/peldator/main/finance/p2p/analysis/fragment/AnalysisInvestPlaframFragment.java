/*
 * Shows investment records for the filter grouped by platform, in one of two layouts chosen by a
 * bar-chart flag kept in the fragment arguments and read in onCreate. Without the flag, an
 * expandable list is headed by a pie chart of each platform's percent; with it, the list is headed
 * by a single total and no pie chart is created. An AsyncTask on the application's network
 * executor queries records; on the main thread the adapter is filled, then either the pie chart is
 * rebuilt from the adapter's platform totals or the total text is set. The filter type decides
 * whether amounts are labelled and captioned as principal or as income.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.p2p.analysis.AnalysisFilter;
import com.peldator.util.ColorUtil;
import com.peldator.util.NumberFormatUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnalysisInvestPlaframFragment extends BaseAnalysisFragment implements OnChartValueSelectedListener {

	private View rootView;
	private PieChart pieChart;
	private View noDataView;
	private PlatformDataTask dataTask;
	private PlatformGroupAdapter adapter;
	/**
	 * Only found in bar-chart mode, where it shows the adapter's total.
	 */
	private TextView totalPrincipalView;
	/**
	 * Pie caption saved so onNothingSelected can restore it after a slice selection.
	 */
	private String centerText;
	/**
	 * In bar-chart mode pieChart stays null and initChart never runs, so every pie code path must
	 * stay behind a check of this flag.
	 */
	private boolean isBarChart;

	public AnalysisInvestPlaframFragment() {
		super();
	}

	public AnalysisInvestPlaframFragment(final AnalysisFilter f, final boolean isBarChart) {
		super(f);
		// Relies on super(f) having created the arguments bundle; keeping the flag there lets it
		// survive fragment recreation.
		getArguments().putBoolean("IsBarChart", isBarChart);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// Defaults to the pie layout when the key is absent.
		isBarChart = getArguments().getBoolean("IsBarChart", false);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The layout is built once per instance and the cached view is reused, but data is
		// reloaded on every call.
		if (rootView == null) {
			if (!isBarChart) {
				rootView = inflater.inflate(R.layout.fragment_analysis_list_layout, container, false);
				final ExpandableListView listView = (ExpandableListView) rootView.findViewById(R.id.analysis_listview);
				final View hView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_analysis_piechart, null);

				listView.addHeaderView(hView);

				// filter was set in BaseAnalysisFragment.onCreate, which runs before onCreateView.
				adapter = new PlatformGroupAdapter(listView, filter.getType(), AccountBookOp.queryAccountBookById(filter.bookId));
				listView.setAdapter(adapter);

				pieChart = (PieChart) hView.findViewById(R.id.analysis_pie_chart);
				noDataView = hView.findViewById(R.id.anal_no_data);
				final LinearLayout navigation = (LinearLayout) hView.findViewById(R.id.navigation_layout);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.weight = 2;
				params.gravity = Gravity.LEFT;
				TextView tv = new TextView(getContext());
				tv.setText("平台");
				tv.setTextColor(0xFF797979);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				navigation.addView(tv, params);

				tv = new TextView(getContext());
				params.gravity = Gravity.CENTER;
				// The amount column's label follows the filter type; for any other type it stays
				// empty.
				if ("filter_type_invest_platform".equals(filter.getType())) {
					tv.setText("投入本金");
				} else if ("filter_type_income_platform".equals(filter.getType())) {
					tv.setText("收益");
				}
				tv.setTextColor(0xFF797979);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				navigation.addView(tv, params);

				params.weight = 1;
				tv = new TextView(getContext());
				tv.setGravity(Gravity.CENTER);
				tv.setText("占比");
				tv.setTextColor(0xFF797979);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				navigation.addView(tv, params);

				// Needs pieChart and noDataView looked up above, since it resizes both.
				initChart();
			} else {
				// Bar mode uses its own layouts, tells the adapter to render for it, and takes
				// noDataView from the root layout rather than the header.
				rootView = inflater.inflate(R.layout.fragment_analysis_barchart_list_layout, container, false);
				final ExpandableListView listView = (ExpandableListView) rootView.findViewById(R.id.analysis_expand_listview);
				final View hView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_analysis_barchart, null);
				listView.addHeaderView(hView);
				adapter = new PlatformGroupAdapter(listView, filter.getType(), AccountBookOp.queryAccountBookById(filter.bookId));
				adapter.setIsBarChart(true);
				listView.setAdapter(adapter);
				noDataView = rootView.findViewById(R.id.anal_no_data);
				totalPrincipalView = (TextView) hView.findViewById(R.id.total_princal);
				final TextView totalPrincipalTitle = (TextView) hView.findViewById(R.id.total_princal_title);
				// The total's title follows the filter type, and the income type also recolors the
				// total.
				if ("filter_type_invest_platform".equals(filter.getType())) {
					totalPrincipalTitle.setText("总本金");
				} else if ("filter_type_income_platform".equals(filter.getType())) {
					totalPrincipalTitle.setText("总收益");
					totalPrincipalView.setTextColor(ContextCompat.getColor(getContext(), R.color.analy_income_color));
				}
			}
		}
		loadData();
		return rootView;
	}

	private void initChart() {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The chart is made square at 60% of the screen width, e.g. 1080 px wide gives 648 x 648
		// px, and the no-data view half the width tall.
		int width = (int) (metrics.widthPixels * 0.6);
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pieChart.getLayoutParams();
		params.width = width;
		params.height = width;
		pieChart.setLayoutParams(params);
		pieChart.setHoleRadius(40f);
		pieChart.setTransparentCircleColor(Color.BLACK);
		pieChart.setTransparentCircleAlpha(25);
		pieChart.setDescription("");
		pieChart.setDrawCenterText(true);
		pieChart.setOnChartValueSelectedListener(this);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setRotationAngle(0);
		// enable rotation of the chart by touch
		pieChart.setRotationEnabled(true);
		pieChart.setUsePercentValues(true);
		// These later calls set the final state: rotation and percent values end up disabled.
		pieChart.setRotationEnabled(false);
		pieChart.setUsePercentValues(false);
		pieChart.setDrawSliceText(false);
		pieChart.animateXY(1000, 1000);
		pieChart.setNoDataText("没有数据");
		pieChart.getLegend().setEnabled(false);

		final RelativeLayout.LayoutParams noDataParams = (RelativeLayout.LayoutParams) noDataView.getLayoutParams();
		noDataParams.height = (int) (metrics.widthPixels * 0.5);
		noDataView.setLayoutParams(noDataParams);
	}

	/**
	 * Called only in pie mode and only after the adapter has been filled, because totalPrincipal
	 * and getPlatformTotals are read from it.
	 */
	private void showRecords(final List<InVestPrjRecord> outList) {

		final ArrayList<String> xVals = new ArrayList<String>();
		if (outList.size() == 0) {
			// With no records the chart is cleared and touch is turned off, so no slice selection
			// callbacks can fire.
			pieChart.clear();
			pieChart.setTouchEnabled(false);
		} else {
			pieChart.setTouchEnabled(true);
			final double tp = adapter.totalPrincipal;
			if (tp > 0) {
				// The caption string depends on the type; if neither type matches, centerText
				// keeps its earlier value.
				if ("filter_type_invest_platform".equals(filter.getType())) {
					centerText = getString(R.string.text_whole_principal, NumberFormatUtil.formatTwoDecimalsTrimmed(tp));
				} else if ("filter_type_income_platform".equals(filter.getType())) {
					centerText = getString(R.string.text_whole_income, NumberFormatUtil.formatTwoDecimalsTrimmed(tp));
				}
				pieChart.setCenterText(centerText);
			} else {
				// A zero or negative total shows a fixed message without updating centerText.
				pieChart.setCenterText("当前没有在投项目");
			}
			final List<PlatformTotal> nodes = adapter.getPlatformTotals();
			if (pieChart != null) {
				final float[] source = new float[nodes.size()];
				for (int i = 0; i < source.length; i++) {
					// Slice values are each platform's percent in adapter order; the x index i is
					// what onValueSelected uses to find the platform again.
					source[i] = nodes.get(i).percent;
				}
				final ArrayList<Entry> yVals = new ArrayList<Entry>();
				for (int i = 0; i < source.length; i++) {
					yVals.add(new Entry(source[i], i));
				}

				for (int i = 0; i < source.length; i++) {
					xVals.add("i");
				}

				final PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
				dataSet.setSliceSpace(0);
				dataSet.setDrawValues(false);

				// add a lot of colors

				final ArrayList<Integer> colors = new ArrayList<Integer>();
				for (int i = 0; i < source.length; i++) {
					// Colors are taken by index, so a platform's color depends on its position in
					// the list.
					colors.add(ColorUtil.getChartColor(i));
				}
				colors.add(ColorTemplate.getHoloBlue());
				dataSet.setColors(colors);
				dataSet.setSelectionShift(3f);
				// instantiate pie data object now

				final PieData data = new PieData(xVals, dataSet);

				pieChart.setData(data);

				// undo all highlights
				pieChart.highlightValues(null);
				// update pie chart
				pieChart.invalidate();
			}
		}
	}

	/*************************************************************************************************************
	 * 任务
	 *************************************************************************************************************/

	private class PlatformDataTask extends AsyncTask<Void, Void, List<InVestPrjRecord>> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected List<InVestPrjRecord> doInBackground(Void... params) {
			// Only the query runs off the main thread; onPostExecute runs on the main thread and
			// is skipped for a cancelled task.
			return queryRecords(params);
		}

		@Override
		protected void onPostExecute(List<InVestPrjRecord> result) {
			showResult(result);
		}

		protected List<InVestPrjRecord> queryRecords(Void... params) {
			final List<InVestPrjRecord> outList = InVestRecordOp.queryInvestMentForFilter(filter);
			return outList;
		}

		protected void showResult(List<InVestPrjRecord> outList) {
			// The result is dropped if the fragment is detached or its view and adapter were never
			// created.
			if (getActivity() != null && adapter != null) {
				if (noDataView != null && outList.isEmpty()) {
					noDataView.setVisibility(View.VISIBLE);
				} else if (noDataView != null) {
					noDataView.setVisibility(View.GONE);
				}
				// The adapter must be filled before either branch below, since both read totals it
				// computes.
				adapter.initListViewData(outList);
				if (!isBarChart) {
					showRecords(outList);
				} else {
					if (totalPrincipalView != null) {
						// Bar mode shows only the formatted total; no chart is built.
						totalPrincipalView.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(adapter.totalPrincipal));
					}
				}
			}
		}
	}

	@Override
	public void updateFilter(final AnalysisFilter f) {
		// Only the field is replaced; the new task reads it when the query runs.
		this.filter = f;
		loadData();
	}

	private void loadData() {
		// Only a RUNNING task is cancelled, so its result cannot overwrite the newer load.
		if (dataTask != null && dataTask.getStatus() == AsyncTask.Status.RUNNING) {
			dataTask.cancel(true);
		}
		dataTask = new PlatformDataTask();
		dataTask.executeOnExecutor(DybApplication.getNetworkExecutor());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final String action) {
		// String events arrive on the main thread; an action equal to the compared value triggers
		// a reload.
		if (action != null && action.equals("")) {
			loadData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public String getTitle() {
		return "投资平台";
	}

	@Override
	public void onValueSelected(final Entry entry, final int dataSetIndex, final Highlight highlight) {
		if (adapter != null) {
			// The entry's x index matches the position in getPlatformTotals, e.g. the second slice
			// gives index 1 and the second platform, whose name and formatted amount replace the
			// caption.
			final PlatformTotal p = adapter.getPlatformTotals().get(entry.getXIndex());
			pieChart.setCenterText(p.platformName + "\n" + NumberFormatUtil.formatTwoDecimalsTrimmed(p.principal));
		}
	}

	@Override
	public void onNothingSelected() {
		// Restores the caption from showRecords; it stays null until a positive total has been
		// shown.
		pieChart.setCenterText(centerText);
	}
}
