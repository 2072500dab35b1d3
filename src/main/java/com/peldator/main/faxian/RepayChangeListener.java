/*
 * Applies a repayment method chosen in RepayWayDialog: it shows the method in repayWayText and
 * refreshes the calculator through updateRepayWayUi.
 */
package com.peldator.main.faxian;

import com.peldator.views.RepayWayDialog;

class RepayChangeListener implements RepayWayDialog.RepayWayChangeListener {
	final P2PCalculatorActivity activity;

	RepayChangeListener(P2PCalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRepayChange(String repayway) {
		activity.repayWayText.setText(repayway);
		activity.updateRepayWayUi(repayway, 0);
	}
}
