/*
 * Receives downloads started in a WebView of a BrowerActivity and opens the URL with an
 * ACTION_VIEW intent, so another app fetches it. The user agent, content disposition, MIME type
 * and length are all ignored.
 */
package com.peldator.main.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that the page starts to the system, which opens the file's link.
 */
class WebDownloadListener implements DownloadListener {
    final BrowerActivity activity;
    WebDownloadListener(BrowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
