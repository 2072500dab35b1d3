/*
 * Handles a long press on a picture by posting status 1800 with the row position to the default
 * EventBus. It returns true, consuming the event so no ordinary click fires afterwards.
 */
package com.zaldarix.chat.listeners;

import android.view.View;

import com.zaldarix.model.StatusResult;
import de.greenrobot.event.EventBus;

/**
 * 图片长点击事件监听
 */
public class ImageLongClickListener implements View.OnLongClickListener {

	private int position;

	/**
	 * 图片长点击监听
	 * 
	 * @param position 消息的位置
	 */
	public ImageLongClickListener(int position) {
		this.position = position;
	}

	public boolean onLongClick(View v) {
		StatusResult statusResult = new StatusResult();
		statusResult.setStatus(1800);
		statusResult.setObject(position);
		EventBus.getDefault().post(statusResult);
		return true;
	}
}
