/*
 * Toggle handler for an assistant setting row: reads the AssistantSetActivityBean stored as the
 * switch's tag, sets its status to the new checked state and has the setting activity save it.
 */
package com.peldator.main.faxian;

import android.widget.CompoundButton;

import com.peldator.http.pojo.assistant.AssistantSetActivityBean;

class AssistantSetSwitchListener implements
		CompoundButton.OnCheckedChangeListener {
	final AssistantSettingActivity.ConfigAdapter holder;

	AssistantSetSwitchListener(AssistantSettingActivity.ConfigAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AssistantSetActivityBean aa = (AssistantSetActivityBean) buttonView
				.getTag();
		aa.setStatus(isChecked);
		holder.activity.saveConfig(aa);
	}
}
