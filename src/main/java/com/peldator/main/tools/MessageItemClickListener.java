/*
 * Looks up the message at the clicked position in the activity's adapter and asks the activity to
 * open it.
 */
package com.peldator.main.tools;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the screen of the clicked message row.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;

	MessageItemClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openMessage(activity.adapter.getMessage(position));
	}
}
