/*
 * On long click, posts a StatusResult with status 1900 and the row position to the default
 * EventBus. It returns true so the press is consumed and no normal click follows.
 */
package com.zaldarix.chat.listeners;

import android.view.View;

import com.zaldarix.model.StatusResult;
import de.greenrobot.event.EventBus;

public class EventLongClickListener implements View.OnLongClickListener {
	
	private int position;

	
	public EventLongClickListener(int position){
		this.position = position;
	}


	public boolean onLongClick(View v) {
		StatusResult statusResult = new StatusResult();
		statusResult.setStatus(1900);
		statusResult.setObject(position);
		EventBus.getDefault().post(statusResult);
		return true;
	}

}
