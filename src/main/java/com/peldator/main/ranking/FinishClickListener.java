/*
 * Finishes the platform activity when the view it is attached to is clicked.
 */
package com.peldator.main.ranking;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final PlatformActivity activity;
	
	FinishClickListener(PlatformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
