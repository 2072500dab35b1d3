/*
 * Routes the article WebView's events. After each page load it enables JavaScript and injects the
 * image-click handler. Every link tap is either taken by the deep-link handler or opened in the
 * in-app browser with sharing off. SSL and load errors fall through to the default WebViewClient
 * handling.
 */
package com.peldator.main.bbs;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldator.main.base.BrowerActivity;
import com.peldator.util.DeepLinkHandler;

/**
 * WebView client for the article page.
 */
class ArticleWebViewClient extends WebViewClient {

  final BBSArticleActivity activity;

  ArticleWebViewClient(BBSArticleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView webView, String s) {
    // Once the header binding is null, finished pages get neither JavaScript nor the click
    // handler.
    if (null != activity.headBinding) {
      activity.headBinding.webView.getSettings().setJavaScriptEnabled(true);
      super.onPageFinished(webView, s);
      activity.injectImageClickHandler(webView);
    }
  }

  @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    if (!DeepLinkHandler.handleDeepLink(activity, url)) {
      // Not a deep link, open web page
      Intent intent = new Intent(activity, BrowerActivity.class);
      intent.putExtra("url", url);
      intent.putExtra("share_enable", false);
      activity.startActivity(intent);
    }
    // Returning true in both branches stops this WebView from loading the URL itself, so the
    // article page never navigates away.
    return true;
  }

  @Override public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
      SslError sslError) {
    super.onReceivedSslError(webView, sslErrorHandler, sslError);
  }

  @Override
  public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    super.onReceivedError(webView, errorCode, description, failingUrl);
  }
}
