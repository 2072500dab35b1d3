/*
 * Steps the browser's WebView back one history entry; when canGoBack is false the tap does
 * nothing, and the activity is not closed.
 */
package com.peldator.main.faxian;

import android.view.View;

/**
 * Goes one page back in the dynamic browser's history, when there is one.
 */
class DynamicWebBackListener implements View.OnClickListener {
	final DynamicBrowerActivity activity;

	DynamicWebBackListener(DynamicBrowerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		}
	}
}
