/*
 * Web-view callback that MyFragment supplies as a CreditActivity.WebViewCallback. All four
 * handlers have empty bodies, so share, title-change and page start or finish events do nothing
 * here.
 */
package com.peldator.main.my;

import android.webkit.WebView;

class CreditWebViewAdapter implements CreditActivity.WebViewCallback {
    final MyFragment fragment;

    CreditWebViewAdapter(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShare(WebView view, String title, String content, String imageUrl, String linkUrl) {

    }

    @Override
    public void onTitleChanged(WebView view, String title) {

    }

    @Override
    public void onPageStarted(WebView view, String url) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }
}
