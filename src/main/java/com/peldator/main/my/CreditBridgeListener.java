/*
 * Implements CreditActivity.WebViewCallback with empty bodies: title changes, share requests, page
 * starts and page finishes are all accepted and ignored, and the held activity is never touched.
 */
package com.peldator.main.my;

import android.webkit.WebView;

class CreditBridgeListener implements CreditActivity.WebViewCallback {

	final CreditActivity activity;
	
	CreditBridgeListener(CreditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTitleChanged(WebView view, String title) {
	}

	@Override
	public void onShare(WebView view,
			String title, String content, String imageUrl, String url) {
	}

	@Override
	public void onPageStarted(WebView view, String url) {
		
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		
	}

}
