/*
 * Chrome client that passes each title the WebView reports straight to
 * CreditActivity.onReceivedTitle, so the activity alone decides how a page title is shown.
 */
package com.peldator.main.my;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditChromeClient extends WebChromeClient {

	final CreditActivity activity;
	
	CreditChromeClient(CreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.onReceivedTitle(view, title);
	}
}
