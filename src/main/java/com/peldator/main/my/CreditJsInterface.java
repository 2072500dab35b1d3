/*
 * Methods exposed to page JavaScript, which the WebView calls on a background thread. Each one
 * does nothing unless CreditActivity.webListener is set. Otherwise it posts a runnable to the
 * activity's WebView, so the listener is called on the UI thread.
 */
package com.peldator.main.my;

import android.webkit.JavascriptInterface;

class CreditJsInterface {

	final CreditActivity activity;
	
	CreditJsInterface(CreditActivity activity) {
		this.activity = activity;
	}
	
	@JavascriptInterface
	public void onJsRefresh() {
		if (CreditActivity.webListener != null) {
			activity.webView.post(new JsRefreshRunnable(this));
		}
	}
	
	@JavascriptInterface
	public void copyCode(String code) {
		if (CreditActivity.webListener != null) {
			activity.webView.post(new JsCopyCodeRunnable(this, code));
		}
	}
	
	@JavascriptInterface
	public void localRefresh(String tag) {
		if (CreditActivity.webListener != null) {
			activity.webView.post(new JsLocalRefreshRunnable(this, tag));
		}
	}
}
