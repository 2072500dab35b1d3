/*
 * Close button for the assistant browser: finishes the activity at once, without stepping back
 * through WebView history.
 */
package com.peldator.main.faxian;

import android.view.View;

class AssistantBrowserCloseListener implements View.OnClickListener {
	final AssistantBrowerActivity activity;

	AssistantBrowserCloseListener(AssistantBrowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
