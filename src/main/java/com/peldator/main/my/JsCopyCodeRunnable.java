/*
 * Runs on the UI thread and passes the code received from JavaScript to
 * CreditActivity.webListener.onPageStarted as its url argument.
 */
package com.peldator.main.my;

class JsCopyCodeRunnable implements Runnable {
	final CreditJsInterface jsInterface;
	final String code;

	JsCopyCodeRunnable(CreditJsInterface jsInterface, String code) {
		this.jsInterface = jsInterface;
		this.code = code;
	}

	@Override
	public void run() {
		CreditActivity.webListener.onPageStarted(jsInterface.activity.webView, this.code);
	}
}
