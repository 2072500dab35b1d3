/*
 * Back-button handler for BrowerActivity: it steps the WebView back through its history, and
 * closes the activity once there is no earlier page.
 */
package com.peldator.main.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BrowerActivity activity;
    BackClickListener(BrowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
