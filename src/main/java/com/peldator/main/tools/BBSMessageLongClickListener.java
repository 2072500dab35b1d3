/*
 * Long-press handler for the forum message list. It opens a one-item menu dialog holding the
 * pressed message, with the activity as the dialog's listener. It returns true, so the press is
 * consumed and no normal click follows.
 */
package com.peldator.main.tools;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.dialog.MenuChooseDialog;

import java.util.Arrays;

/**
 * Offers "delete" (0) for the pressed forum message.
 */
class BBSMessageLongClickListener implements AdapterView.OnItemLongClickListener {
	final BBSMessageActivity activity;

	BBSMessageLongClickListener(BBSMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		new MenuChooseDialog(activity, activity.adapter.getMessage(position), Arrays.asList("删除"), activity).show();
		return true;
	}
}
