/*
 * Back button handler for MessageSettingActivity: each click finishes the activity.
 */
package com.peldator.main.faxian;

import android.view.View;

class MessageSettingBackListener implements View.OnClickListener {
	final MessageSettingActivity activity;
	MessageSettingBackListener(MessageSettingActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
