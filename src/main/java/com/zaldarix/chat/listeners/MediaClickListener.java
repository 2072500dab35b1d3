/*
 * On click, posts a StatusResult carrying status 2300 and the row position to the default
 * EventBus; it keeps no other state.
 */
package com.zaldarix.chat.listeners;

import android.view.View;

import com.zaldarix.model.StatusResult;
import de.greenrobot.event.EventBus;

/**
 * 视频点击时间的监听
 */
public class MediaClickListener implements View.OnClickListener {

	private int position;

	public MediaClickListener(int position) {
		this.position = position;
	}

	public void onClick(View v) {
		StatusResult statusResult = new StatusResult();
		statusResult.setStatus(2300);
		statusResult.setObject(position);
		EventBus.getDefault().post(statusResult);
	}

}
