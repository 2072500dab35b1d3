/*
 * Steps the browser's WebView forward one history entry; when canGoForward is false the tap is
 * simply ignored and nothing changes.
 */
package com.peldator.main.faxian;

import android.view.View;

/**
 * Goes one page forward in the dynamic browser's history, when there is one.
 */
class DynamicWebForwardListener implements View.OnClickListener {
	final DynamicBrowerActivity activity;

	DynamicWebForwardListener(DynamicBrowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoForward()) {
			activity.webView.goForward();
		}
	}
}
