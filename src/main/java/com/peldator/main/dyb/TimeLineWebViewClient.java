/*
 * WebView client for the article body. After each page load it enables JavaScript and injects the
 * image-click script. Links the page tries to open do not load in the WebView: they go to the
 * deep-link handler or, if that declines, to an in-app browser activity. SSL and load errors fall
 * through to the default handling.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldator.main.base.BrowerActivity;
import com.peldator.util.DeepLinkHandler;

class TimeLineWebViewClient extends WebViewClient {
    final TimeLineActivity activity;

    TimeLineWebViewClient(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The setup is skipped once the activity's WebView field is null.
        if (activity.contentWebView != null) {
            activity.contentWebView.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // The script is injected only after the base class has finished, with JavaScript
            // already enabled.
            activity.injectImageClickScript(activity.contentWebView);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = DeepLinkHandler.handleDeepLink(activity, url);
        if (!result) {
            Intent intent = new Intent(activity, BrowerActivity.class);
            intent.putExtra("url", url);
            // Sharing is turned off in the browser opened for these links.
            intent.putExtra("share_enable", false);
            activity.startActivity(intent);
        }
        // Returning true for every URL keeps the WebView from navigating away from the article.
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
