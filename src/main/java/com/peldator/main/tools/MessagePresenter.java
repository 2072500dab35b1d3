package com.peldator.main.tools;

import android.databinding.BaseObservable;
import android.view.View;

import com.peldator.database.op.UserMessageOp;

/**
 * Back and "more" actions of the message centre.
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
		activity.onBackPressed();
	}

	/**
	 * 全部标记已读：空类型标记每种消息
	 */
	public void onClickMore(View view) {
		UserMessageOp.changeRead("");
		if (adapter != null)
			adapter.reloadMessages();
	}
}
