/*
 * Copies each page title the WebView reports into the activity's title bar, and skips it when
 * there is no title view. A null title shows as "null".
 */
package com.peldator.main.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleWebChromeClient extends WebChromeClient {
    final BrowerActivity activity;
    TitleWebChromeClient(BrowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (activity.titleView != null) {
            activity.titleView.setText(title + "");
        }
    }
}
