/*
 * Actions for the message activity: back goes to the activity's back handling, and the more action
 * starts the message settings screen.
 */
package com.peldator.main.tools;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;

import com.peldator.main.faxian.MessageSettingActivity;

/**
 * Back and "more" (message settings) actions of the message centre.
 */
public class MessagePresenter extends BaseObservable {
	private MessageActivity activity;
	private MessageListAdapter adapter;

	public MessagePresenter(MessageActivity activity) {
		this.activity = activity;
	}

	public void setAdapter(MessageListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onBackClick() {
		// Going through onBackPressed lets the activity's own back handling run instead of
		// finishing directly.
		activity.onBackPressed();
	}

	/**
	 * 消息设置
	 */
	public void onClickMore(View view) {
		activity.startActivity(new Intent(activity, MessageSettingActivity.class));
	}
}
