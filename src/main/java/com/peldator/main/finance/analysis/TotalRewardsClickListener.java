/*
 * Toggles the rewards title's selected state, which InvestmentBarChartAdapter reads to give reward
 * bars zero height, then redraws the chart.
 */
package com.peldator.main.finance.analysis;

import android.view.View;

/**
 * Shows or hides the rewards bars of the chart of an InvestmentAnalysisFrament; a selected title
 * stands for hidden bars.
 */
class TotalRewardsClickListener implements View.OnClickListener {
	final InvestmentAnalysisFrament fragment;

	TotalRewardsClickListener(InvestmentAnalysisFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.rewardsTitle.setSelected(!fragment.rewardsTitle.isSelected());
		// Before the chart exists, the toggle still stays on the title and takes effect once bars
		// are drawn.
		if (fragment.barChartAdapter != null) {
			fragment.barChartAdapter.notifyDataSetChanged();
		}
	}
}
