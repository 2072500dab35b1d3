/*
 * On long press, shows a menu dialog for the pressed row's message with two choices; the activity
 * receives the chosen index.
 */
package com.peldator.main.tools;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.dialog.MenuChooseDialog;

import java.util.Arrays;

/**
 * Offers "mark read" (0) and "delete" (1) for the pressed row; the activity handles the choice.
 */
class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
	final MessageActivity activity;

	MessageLongClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		new MenuChooseDialog(activity, activity.adapter.getMessage(position), Arrays.asList("标记已读", "删除"), activity).show();
		// Returning true consumes the long press, so a normal item click does not also fire.
		return true;
	}
}
