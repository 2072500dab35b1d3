/*
 * Turns every message posted to this handler, whatever it holds, into a call to the view's
 * refreshState on the handler's thread.
 */
package com.rendatia.common.view;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the indicator and arrows whenever the page changes.
 */
class ImageIndicatorHandler extends Handler {
    final ImageIndicatorView view;

    ImageIndicatorHandler(ImageIndicatorView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.refreshState();
    }
}
