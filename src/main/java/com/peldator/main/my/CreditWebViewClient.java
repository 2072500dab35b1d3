/*
 * WebViewClient that lets CreditActivity.shouldOverrideUrl decide every navigation; a true result
 * stops the WebView from loading that URL itself.
 */
package com.peldator.main.my;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditWebViewClient extends WebViewClient {

	final CreditActivity activity;
	
	CreditWebViewClient(CreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return activity.shouldOverrideUrl(view, url);
	}
}
