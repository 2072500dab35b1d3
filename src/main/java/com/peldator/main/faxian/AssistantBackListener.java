/*
 * Back button handler for AssistantActivity: each click finishes the activity.
 */
package com.peldator.main.faxian;

import android.view.View;

class AssistantBackListener implements View.OnClickListener {
	final AssistantActivity activity;

	AssistantBackListener(AssistantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
