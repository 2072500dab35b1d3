/*
 * Back button handler for AssistantSettingActivity: each click finishes that activity.
 */
package com.peldator.main.faxian;

import android.view.View;

class AssistantSettingBackListener implements View.OnClickListener {
	final AssistantSettingActivity activity;

	AssistantSettingBackListener(AssistantSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
