/*
 * Handles the result of the cyvelix init call. Success opens the Kf5Launcher help center from the
 * stored activity, and failure shows the error as a short toast.
 */
package com.peldator.main.my;

import android.app.Activity;

import com.peldator.dialog.ToastHelper;

import java.io.UnsupportedEncodingException;

/**
 * Callback for the cyvelix init call.
 */
final class KefuInitCallback implements com.cyvelix.callback.StringResultCallback {
    final Activity activity;

    KefuInitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        com.cyvelix.manager.Kf5Launcher.INSTANCE.startHelpCenter(activity, 3);
    }

    @Override
    public void onFailure(String error) {
        try {
            // The text is rebuilt from its GB2312 bytes. If that charset is unsupported, only a
            // stack trace is printed.
            ToastHelper.showShortToast("" + new String(error.getBytes("GB2312")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
