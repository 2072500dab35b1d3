/*
 * Row click handler: passes its task's event id to the adapter's handleTaskAction, checking at
 * click time that the task's clickable flag is still non-zero.
 */
package com.peldator.main.tools;

import android.view.View;

import com.peldator.http.pojo.account.ShareTaskStatus;

class TaskClickListener implements View.OnClickListener {
	final ShareTaskAdapter adapter;
	final ShareTaskStatus task;
	
	TaskClickListener(ShareTaskAdapter adapter, ShareTaskStatus task) {
		this.adapter = adapter;
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		if (task.clickable != 0) {
			adapter.handleTaskAction(task.eventId);
		}
    }
}
