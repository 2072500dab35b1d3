/*
 * Runs on the UI thread and reports the WebView's current URL to
 * CreditActivity.webListener.onTitleChanged as the title argument.
 */
package com.peldator.main.my;

class JsRefreshRunnable implements Runnable {
	final CreditJsInterface jsInterface;

	JsRefreshRunnable(CreditJsInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public void run() {
		CreditActivity.webListener
				.onTitleChanged(jsInterface.activity.webView, jsInterface.activity.webView.getUrl());
	}
}
