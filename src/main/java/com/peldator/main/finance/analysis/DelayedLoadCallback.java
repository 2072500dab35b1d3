/*
 * When its message arrives and the fragment is still added, it builds the repayment stages and
 * then shows noContentText only if the adapter has no groups. It returns false.
 */
package com.peldator.main.finance.analysis;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Loads the repayment page of an InvestmentAnalysisFrament once its delay has passed.
 */
class DelayedLoadCallback implements Handler.Callback {
	final InvestmentAnalysisFrament fragment;

	DelayedLoadCallback(InvestmentAnalysisFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The isAdded check skips all the work for a fragment that has already been removed.
		if (fragment.isAdded()) {
			fragment.initRepaymentStages();
			fragment.noContentText.setVisibility(fragment.adapter.getGroupCount() > 0 ? View.GONE : View.VISIBLE);
		}
		return false;
	}
}
