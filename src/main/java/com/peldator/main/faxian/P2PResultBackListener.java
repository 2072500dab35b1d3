/*
 * Back button for the P2P calculator result screen. It calls onBackPressed, so the standard back
 * behaviour applies.
 */
package com.peldator.main.faxian;

import android.view.View;

class P2PResultBackListener implements View.OnClickListener {
	final P2PCalculatorResultActivity activity;

	P2PResultBackListener(P2PCalculatorResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
