/*
 * On click, posts a StatusResult with status 2000 and the row position to the default EventBus;
 * the code and position are all a subscriber receives.
 */
package com.zaldarix.chat.listeners;

import android.view.View;

import com.zaldarix.model.StatusResult;
import de.greenrobot.event.EventBus;

/**
 * 事件按钮的点击监听
 */
public class EventClickListener implements View.OnClickListener {

	private int position;

	
	public EventClickListener(int position){
		this.position = position;
	}
	
	public void onClick(View v) {
		StatusResult statusResult = new StatusResult();
		statusResult.setStatus(2000);
		statusResult.setObject(position);
		EventBus.getDefault().post(statusResult);
	}

}
