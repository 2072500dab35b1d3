/*
 * Drives the splash countdown on SplashActivity's handler. Message 200 opens the main page, and
 * message 101 advances the progress bar and posts itself again every 30 ms until adDuration falls
 * below zero.
 */
package com.peldator.login;

import android.os.Handler;
import android.os.Message;

class SplashHandlerCallback implements Handler.Callback {
    final SplashActivity splashActivity;
    SplashHandlerCallback(SplashActivity splashActivity) {
        super();
        this.splashActivity = splashActivity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 200) {
            splashActivity.goToMainPage();
        } else if (msg.what == 101) {
            if (splashActivity.handler == null || splashActivity.adDuration < 0) {
                return false;
            }

            // For example, adDuration 3000 gives progress 0, 1500 gives 50 and 0 gives 100.
            splashActivity.progressBar.setProgress((int) ((3000 - splashActivity.adDuration) / 30));
            splashActivity.adDuration -= 30;
            if (splashActivity.adDuration >= 0) {
                splashActivity.handler.sendEmptyMessageDelayed(101, 30);
            }
        }
        return false;
    }
}
