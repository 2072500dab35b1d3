/*
 * Runs on the UI thread and passes the tag received from JavaScript to
 * CreditActivity.webListener.onPageFinished as its url argument.
 */
package com.peldator.main.my;

class JsLocalRefreshRunnable implements Runnable {
	final CreditJsInterface jsInterface;
	final String data;

	JsLocalRefreshRunnable(CreditJsInterface jsInterface, String data) {
		this.jsInterface = jsInterface;
		this.data = data;
	}

	@Override
	public void run() {
		CreditActivity.webListener.onPageFinished(jsInterface.activity.webView, data);
	}
}
