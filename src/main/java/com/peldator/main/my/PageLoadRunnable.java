/*
 * When run, reports the WebView's current URL to CreditActivity.webListener.onTitleChanged as the
 * title argument.
 */
package com.peldator.main.my;

class PageLoadRunnable implements Runnable {
	final CreditActivity activity;

	PageLoadRunnable(CreditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CreditActivity.webListener.onTitleChanged(activity.webView, activity.webView.getUrl());
	}
}
