/*
 * Click listener that starts MyPointsActivity from CreditActivity with no extras, whichever view
 * was clicked.
 */
package com.peldator.main.my;

import android.content.Intent;
import android.view.View;

class MyPointsClickListener implements View.OnClickListener {

	final CreditActivity activity;
	
	MyPointsClickListener(CreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyPointsActivity.class);
		activity.startActivity(intent);
	}
}
