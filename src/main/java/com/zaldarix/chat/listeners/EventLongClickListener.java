package com.zaldarix.chat.listeners;

import android.view.View;

import com.zaldarix.model.StatusResult;
import com.kf5support.support.event.c_2;

public class EventLongClickListener implements View.OnLongClickListener {
	
	private int position;

	
	public EventLongClickListener(int position){
		this.position = position;
	}


	/**
	 * Posts status 1900 with the position; returning true consumes the long press.
	 */
	public boolean onLongClick(View v) {
		StatusResult statusResult = new StatusResult();
		statusResult.setStatus(1900);
		statusResult.setObject(position);
		c_2.a().post(statusResult);
		return true;
	}

}
