/*
 * Title back button handler for the forum message screen. It calls the activity's onBackPressed
 * rather than finish, so a tap behaves like a back press.
 */
package com.peldator.main.tools;

import android.view.View;

/**
 * Goes through onBackPressed so that the push handling there applies.
 */
class BBSMessageBackClickListener implements View.OnClickListener {
	final BBSMessageActivity activity;

	BBSMessageBackClickListener(BBSMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
