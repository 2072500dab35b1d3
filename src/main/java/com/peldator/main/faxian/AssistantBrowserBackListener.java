/*
 * Back button for the assistant browser: goes back in the WebView's history while there is
 * history, otherwise finishes the activity.
 */
package com.peldator.main.faxian;

import android.view.View;

class AssistantBrowserBackListener implements View.OnClickListener {
	final AssistantBrowerActivity activity;

	AssistantBrowserBackListener(AssistantBrowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
