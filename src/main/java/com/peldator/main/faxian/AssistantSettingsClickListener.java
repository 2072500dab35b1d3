/*
 * Click handler on AssistantActivity that opens AssistantSettingActivity with an explicit Intent,
 * without finishing the current activity.
 */
package com.peldator.main.faxian;

import android.content.Intent;
import android.view.View;

class AssistantSettingsClickListener implements View.OnClickListener {
	final AssistantActivity activity;

	AssistantSettingsClickListener(AssistantActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				AssistantSettingActivity.class);
		activity.startActivity(intent);
	}
}
