/*
 * Shows the account book's investment records for the current filter as an expandable list whose
 * header holds a pie chart, one slice per group, sized by the group's percent. Each load runs an
 * AsyncTask on the application's network executor that queries records for the filter. On the main
 * thread the adapter is filled first, then the chart and its center caption are built from the
 * adapter's totals, so the chart follows the adapter's latest data. rootView is built once and
 * reused, while each onCreateView, updateFilter call or matching EventBus event starts a fresh
 * load. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.peldator.main.finance.p2p.analysis.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

public class AnalysisInvestFilterFragment extends BaseAnalysisFragment implements OnChartValueSelectedListener {

	private View rootView;
	private PieChart pieChart;
	private View noDataView;
	/**
	 * Caption with the formatted total principal, kept so onNothingSelected can restore it after a
	 * slice selection replaced the center text; it is not updated when the total is zero or less.
	 */
	private String centerText;
	/**
	 * Latest load task; loadData cancels it if it is still running before starting a new one.
	 */
	private FilterDataTask dataTask;
	private InvestListAdapter adapter;

	public AnalysisInvestFilterFragment() {
		super();
	}

	public AnalysisInvestFilterFragment(final AnalysisFilter f) {
		super(f);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The view hierarchy, header and chart setup happen once per fragment instance and the
		// cached view is returned on later calls, but loadData runs on every call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_analysis_expand_list_layout, container, false);
			final ExpandableListView listView = (ExpandableListView) rootView.findViewById(R.id.analysis_expand_listview);
			final View hView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_analysis_piechart, null);

			listView.addHeaderView(hView);
			// filter is read back from the arguments in BaseAnalysisFragment.onCreate, which runs
			// before onCreateView, so it is set here.
			adapter = new InvestListAdapter(listView, filter.type, AccountBookOp.queryAccountBookById(filter.bookId));
			listView.setAdapter(adapter);

			pieChart = (PieChart) hView.findViewById(R.id.analysis_pie_chart);
			noDataView = hView.findViewById(R.id.anal_no_data);
			final LinearLayout navigation = (LinearLayout) hView.findViewById(R.id.navigation_layout);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 2;
			params.gravity = Gravity.LEFT;
			TextView tv = new TextView(getContext());
			// The first column's label follows the filter type; for any other type the TextView is
			// added with no text.
			if ("filter_type_invest_annualyield".equals(filter.getType())) {
				tv.setText("年化利率");
			} else if ("filter_type_invest_cycle".equals(filter.getType())) {
				tv.setText("投资期限");
			} else if ("filter_type_invest_payment".equals(filter.getType())) {
				tv.setText("还款方式");
			}
			tv.setTextColor(0xFF797979);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			navigation.addView(tv, params);

			tv = new TextView(getContext());
			tv.setText("投入本金");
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

			// Must run after pieChart and noDataView are looked up above, since it resizes both.
			initChart();
		}
		loadData();
		return rootView;
	}

	private void initChart() {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The chart is made square at 60% of the screen width, e.g. 1080 px wide gives 648 x 648
		// px.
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
		// The no-data placeholder is half the screen width tall, e.g. 540 px on a 1080 px screen.
		noDataParams.height = (int) (metrics.widthPixels * 0.5);
		noDataView.setLayoutParams(noDataParams);
	}

	private void showRecords(final List<InVestPrjRecord> outList) {
		// The adapter is filled first because totalPrincipal and getItems, read below, come from
		// it.
		adapter.initListViewData(outList);
		if (outList.size() == 0) {
			// With no records the chart is cleared and touch is turned off, so no slice selection
			// callbacks can fire.
			pieChart.clear();
			pieChart.setTouchEnabled(false);
		} else {
			pieChart.setTouchEnabled(true);
			final double tp = adapter.totalPrincipal;
			// A positive total gets the formatted caption; otherwise a fixed message is shown and
			// centerText keeps its earlier value.
			if (tp > 0) {
				centerText = getString(R.string.text_whole_principal, NumberFormatUtil.formatTwoDecimalsTrimmed(tp));
				pieChart.setCenterText(centerText);
				// Any exception while building the styled text is swallowed, leaving the plain
				// caption set just above.
				try {
					SpannableStringBuilder builder = new SpannableStringBuilder(centerText);
					final ForegroundColorSpan amountSpan = new ForegroundColorSpan(getResources().getColor(
							R.color.gray_remind_textcolor));
					final ForegroundColorSpan sumSpan = new ForegroundColorSpan(getResources().getColor(
							R.color.princal_black_color));
					builder.setSpan(amountSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.setSpan(sumSpan, 3, centerText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					pieChart.setCenterText(builder.toString());
				} catch (final Exception e) {
				}
			} else {
				pieChart.setCenterText("当前没有在投项目");
			}
			final List<PlatformTotal> nodes = adapter.getItems();
			if (pieChart != null) {
				final float[] source = new float[nodes.size()];
				// Slice values are each group's percent in adapter order; the entry's x index i is
				// what onValueSelected later uses to find the group again.
				for (int i = 0; i < source.length; i++) {
					source[i] = nodes.get(i).percent;
				}
				final ArrayList<Entry> yVals = new ArrayList<Entry>();
				for (int i = 0; i < source.length; i++) {
					yVals.add(new Entry(source[i], i));
				}

				final ArrayList<String> xVals = new ArrayList<String>();
				for (int i = 0; i < source.length; i++) {
					xVals.add("i");
				}

				final PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
				dataSet.setSliceSpace(0);
				dataSet.setDrawValues(false);

				// add a lot of colors

				final ArrayList<Integer> colors = new ArrayList<Integer>();
				for (int i = 0; i < source.length; i++) {
					// Slice colors are taken by index, so a group's color depends on its position
					// in the adapter list.
					colors.add(ColorUtil.getChartColor(i));
				}
				colors.add(ColorTemplate.getHoloBlue());
				dataSet.setColors(colors);
				dataSet.setSelectionShift(3f);
				// instantiate pie data object now

				final PieData data = new PieData(xVals, dataSet);

				// Setting new data replaces the previous dataset entirely.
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

	private class FilterDataTask extends AsyncTask<Void, Void, List<InVestPrjRecord>> {

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected List<InVestPrjRecord> doInBackground(Void... params) {
			// Only the database query runs off the main thread; the result goes to onPostExecute
			// on the main thread, which AsyncTask skips for a cancelled task.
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
			// The result is dropped if the fragment is detached or the adapter was never created,
			// since both are needed to display it.
			if (getActivity() != null && adapter != null) {
				if (outList.size() == 0) {
					noDataView.setVisibility(View.VISIBLE);
				} else {
					noDataView.setVisibility(View.GONE);
				}
				showRecords(outList);
			}
		}
	}

	@Override
	public void updateFilter(final AnalysisFilter f) {
		// Only the field is replaced; the query reads filter when the new task runs in the
		// background.
		this.filter = f;
		loadData();
	}

	private void loadData() {
		// Only a task in RUNNING state is cancelled; cancelling it keeps its onPostExecute from
		// running, so its older results do not overwrite the new load.
		if (dataTask != null && dataTask.getStatus() == AsyncTask.Status.RUNNING) {
			dataTask.cancel(true);
		}
		dataTask = new FilterDataTask();
		dataTask.executeOnExecutor(DybApplication.getNetworkExecutor());
	}

	/**
	 * String events are delivered on the main thread; an action equal to the compared value
	 * triggers a reload.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(final String action) {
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
		return "筛选平台";
	}

	@Override
	public void onValueSelected(final Entry entry, final int dataSetIndex, final Highlight highlight) {
		if (adapter != null) {
			// The entry's x index equals the index i set in showRecords, e.g. tapping the third
			// slice gives index 2 and the third group, whose name and formatted principal replace
			// the caption.
			final PlatformTotal p = adapter.getItems().get(entry.getXIndex());
			pieChart.setCenterText(p.platformName + "\n" + NumberFormatUtil.formatTwoDecimalsTrimmed(p.principal));
		}
	}

	@Override
	public void onNothingSelected() {
		// Restores the caption saved in showRecords; it is still null if no positive total has
		// been shown yet.
		pieChart.setCenterText(centerText);
	}

}
