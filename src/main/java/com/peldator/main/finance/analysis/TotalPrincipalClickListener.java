/*
 * Toggles the principal title's selected state, which InvestmentBarChartAdapter reads to give
 * principal bars zero height, then redraws the chart.
 */
package com.peldator.main.finance.analysis;

import android.view.View;

/**
 * Shows or hides the principal bars of the chart of an InvestmentAnalysisFrament; a selected title
 * stands for hidden bars.
 */
class TotalPrincipalClickListener implements View.OnClickListener {
	final InvestmentAnalysisFrament fragment;

	TotalPrincipalClickListener(InvestmentAnalysisFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.principalTitle.setSelected(!fragment.principalTitle.isSelected());
		// Before the chart exists, the toggle still stays on the title and takes effect once bars
		// are drawn.
		if (fragment.barChartAdapter != null) {
			fragment.barChartAdapter.notifyDataSetChanged();
		}
	}
}
