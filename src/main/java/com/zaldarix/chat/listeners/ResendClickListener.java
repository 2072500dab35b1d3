/*
 * On click, posts a StatusResult with status 600 and the row position to the default EventBus;
 * textItemView attaches it only to rows whose status is -1.
 */
package com.zaldarix.chat.listeners;

import android.view.View;

import com.zaldarix.model.StatusResult;
import de.greenrobot.event.EventBus;

/**
 * 消息失败重新发送监听
 */
public class ResendClickListener implements View.OnClickListener {

	private int position;

	public ResendClickListener(int position) {
		this.position = position;
	}

	public void onClick(View v) {
		StatusResult statusResult = new StatusResult();
		statusResult.setStatus(600);
		statusResult.setObject(position);
		EventBus.getDefault().post(statusResult);
	}

}
