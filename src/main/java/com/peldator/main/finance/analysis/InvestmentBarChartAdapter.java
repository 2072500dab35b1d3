/*
 * Builds one column per BarChartBar: a bottom-aligned row of three colored bars for principal,
 * interest and reward, above a text label. Each bar's height is its value as a share of
 * BarChartData's largest value, times chartHeight. A bar gets zero height when its title view in
 * the fragment is selected, so toggling a title and calling notifyDataSetChanged hides or shows
 * that series.
 */
package com.peldator.main.finance.analysis;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Columns of the monthly bar chart of an InvestmentAnalysisFrament: a bar each for principal,
 * interest and rewards, scaled to the largest value of the chart, over the month's label. A series
 * whose title is selected is hidden.
 */
public class InvestmentBarChartAdapter extends BaseAdapter {
	/**
	 * Bar colors, in the same order as the values and titles arrays in getView.
	 */
	private static final int[] COLORS = { 0xff4fa1eb, 0xfff5a623, 0xffe02e24 };
	private final InvestmentAnalysisFrament fragment;
	private final List<BarChartBar> bars;
	private final BarChartData data;

	public InvestmentBarChartAdapter(InvestmentAnalysisFrament fragment, List<BarChartBar> bars, BarChartData data) {
		this.fragment = fragment;
		this.bars = bars;
		this.data = data;
	}

	@Override
	public int getCount() {
		return bars.size();
	}

	@Override
	public Object getItem(int position) {
		return bars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		BarChartBar bar = bars.get(position);
		double[] values = { bar.principal, bar.interest, bar.reward };
		TextView[] titles = { fragment.principalTitle, fragment.interestTitle, fragment.rewardsTitle };
		LinearLayout barsRow = new LinearLayout(context);
		barsRow.setGravity(Gravity.BOTTOM);
		for (int i = 0; i < values.length; i++) {
			View barView = new View(context);
			barView.setBackgroundColor(COLORS[i]);
			// Example: max 200, chartHeight 300 and principal 100 give 100 / 200 * 300 = 150 px. A
			// max of 0 would divide by zero, so every bar is then 0 high.
			boolean shown = !titles[i].isSelected() && data.getMax() > 0;
			barsRow.addView(barView, new LinearLayout.LayoutParams(12, shown ? (int) (values[i] / data.getMax() * data.chartHeight) : 0));
		}
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setPadding(8, 0, 8, 0);
		// The bars row gets the full chart height, so with Gravity.BOTTOM the bars of every column
		// rise from one baseline.
		column.addView(barsRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) data.chartHeight));
		TextView label = new TextView(context);
		label.setText(bar.label);
		column.addView(label);
		return column;
	}

	/**
	 * One month of the chart.
	 */
	public static class BarChartBar implements Comparable<BarChartBar> {
		public double principal;
		public double interest;
		public double reward;
		public int index;
		public long time;
		public String label;

		@Override
		public int compareTo(BarChartBar another) {
			// Sorts bars by time, earliest first.
			return Long.valueOf(time).compareTo(another.time);
		}
	}

	/**
	 * Height of the chart and the largest value of any bar, which fills that height.
	 */
	public static class BarChartData {
		public float chartHeight;
		private double max;

		public void updateMax(double principal, double interest, double reward) {
			// max starts at 0 and only grows, so negative values never count and a chart with no
			// positive value keeps max 0.
			max = Math.max(max, Math.max(principal, Math.max(interest, reward)));
		}

		public double getMax() {
			return max;
		}
	}
}
