/*
 * On click, posts a StatusResult with status 1300 and the picture row's position to the default
 * EventBus, then prints a line to standard output.
 */
package com.zaldarix.chat.listeners;

import android.view.View;

import com.zaldarix.model.StatusResult;
import de.greenrobot.event.EventBus;

public class ImageClickListener implements View.OnClickListener {
	
	private int position;

	
	public ImageClickListener(int position){
		this.position = position;
	}
	
	public void onClick(View v) {
		StatusResult statusResult = new StatusResult();
		statusResult.setStatus(1300);
		statusResult.setObject(position);
		EventBus.getDefault().post(statusResult);
		System.out.println("=====图片点击");
	}

}
