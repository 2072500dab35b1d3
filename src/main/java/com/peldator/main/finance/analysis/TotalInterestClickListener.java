/*
 * Toggles the interest title's selected state, which InvestmentBarChartAdapter reads to give
 * interest bars zero height, then redraws the chart.
 */
package com.peldator.main.finance.analysis;

import android.view.View;

/**
 * Shows or hides the interest bars of the chart of an InvestmentAnalysisFrament; a selected title
 * stands for hidden bars.
 */
class TotalInterestClickListener implements View.OnClickListener {
	final InvestmentAnalysisFrament fragment;

	TotalInterestClickListener(InvestmentAnalysisFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.interestTitle.setSelected(!fragment.interestTitle.isSelected());
		// Before the chart exists, the toggle still stays on the title and takes effect once bars
		// are drawn.
		if (fragment.barChartAdapter != null) {
			fragment.barChartAdapter.notifyDataSetChanged();
		}
	}
}
