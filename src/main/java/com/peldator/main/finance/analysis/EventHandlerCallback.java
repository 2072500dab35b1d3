/*
 * Reloads an InvestmentAnalysisFrament's list when a Handler message arrives, then shows the
 * empty-text view only when the reloaded adapter has no groups.
 */
package com.peldator.main.finance.analysis;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Reloads an InvestmentAnalysisFrament after the records changed.
 */
class EventHandlerCallback implements Handler.Callback {
	final InvestmentAnalysisFrament fragment;

	EventHandlerCallback(InvestmentAnalysisFrament fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A detached fragment has no views to update, and one not yet loaded is left alone; loaded
		// is cleared before the reload starts.
		if (fragment.isAdded() && fragment.loaded) {
			fragment.loaded = false;
			if (fragment.type == InvestmentAnalysisFrament.TYPE_REPAYMENT) {
				fragment.initRepaymentStages();
			} else {
				fragment.initInvestmentRecord(fragment.type);
			}
			fragment.noContentText.setVisibility(fragment.adapter.getGroupCount() > 0 ? View.GONE : View.VISIBLE);
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
