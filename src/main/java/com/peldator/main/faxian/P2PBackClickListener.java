/*
 * Toolbar back button for the P2P calculator. It goes through onBackPressed, so the activity's
 * normal back handling applies.
 */
package com.peldator.main.faxian;

import android.view.View;

class P2PBackClickListener implements View.OnClickListener {
	final P2PCalculatorActivity activity;

	P2PBackClickListener(P2PCalculatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
