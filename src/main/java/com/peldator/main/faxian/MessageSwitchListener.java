/*
 * Switch handler for the message settings list. It copies the checked state into the row's
 * SettingItem and saves it through AppSettings under the message_due_to_remind key.
 */
package com.peldator.main.faxian;

import android.widget.CompoundButton;

import com.peldator.main.my.AppSettings;

class MessageSwitchListener implements CompoundButton.OnCheckedChangeListener{
	final MessageSettingActivity.SettingAdapter group;
	final MessageSettingActivity.SettingItem item;
	MessageSwitchListener(MessageSettingActivity.SettingAdapter group,MessageSettingActivity.SettingItem item){
		this.group = group;
		this.item = item;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		item.enabled = isChecked;
		AppSettings.saveSetting(group.activity, "message_due_to_remind", item.enabled);
	}
}
