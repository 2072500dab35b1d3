/*
 * Item click handler for the forum message list. It takes the message at the clicked position from
 * the activity's adapter and passes it to openArticle.
 */
package com.peldator.main.tools;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the article of the clicked forum message.
 */
class BBSMessageItemClickListener implements AdapterView.OnItemClickListener {
	final BBSMessageActivity activity;

	BBSMessageItemClickListener(BBSMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openArticle(activity.adapter.getMessage(position));
	}
}
