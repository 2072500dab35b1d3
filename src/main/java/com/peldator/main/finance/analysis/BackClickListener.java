/*
 * Click listener that finishes the InvestmentAnalysisActivity it was built with whenever its view
 * is tapped.
 */
package com.peldator.main.finance.analysis;

import android.view.View;

/**
 * Closes InvestmentAnalysisActivity.
 */
class BackClickListener implements View.OnClickListener {
	final InvestmentAnalysisActivity activity;

	BackClickListener(InvestmentAnalysisActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
