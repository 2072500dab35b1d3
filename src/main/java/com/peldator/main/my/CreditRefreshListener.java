/*
 * Click listener that ends CreditActivity through its finishWithResult method, whichever view was
 * clicked.
 */
package com.peldator.main.my;

import android.view.View;

class CreditRefreshListener implements View.OnClickListener {

	final CreditActivity activity;
	
	CreditRefreshListener(CreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
