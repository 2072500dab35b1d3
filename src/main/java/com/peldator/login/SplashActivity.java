/*
 * Shows the splash layout and hands its timing to a Handler driven by SplashHandlerCallback.
 * Message 101 is sent at once and message 200 after adDuration. goToMainPage picks the next screen
 * and finishes the splash. onDestroy drops all pending messages so a late 200 cannot arrive after
 * the activity is gone.
 */
package com.peldator.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.gesturelock.GestureLockActivity;
import com.peldator.gesturelock.GestureLockManager;
import com.peldator.http.ApiConfig;
import com.peldator.main.MainTabActivity;
import com.peldator.main.my.AppSettings;
import com.peldator.util.StringUtil;

/**
 * 启动页：3秒进度后进入引导页（首次启动）、手势密码页或主页
 */
public class SplashActivity extends BaseActivity {
    Handler handler;
    ProgressBar progressBar;
    /**
     * In milliseconds: with 3000, message 200 is delivered three seconds after onCreate.
     */
    int adDuration = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = (ProgressBar) findViewById(R.id.splash_progress);
        handler = new Handler(new SplashHandlerCallback(this));
        handler.sendEmptyMessage(101);
        handler.sendEmptyMessageDelayed(200, adDuration);
    }

    final void goToMainPage() {
        Class next = MainTabActivity.class;
        // The order decides the result. A first start wins over everything else, and a missing
        // setting counts as a first start because the default is true. The gesture lock is chosen
        // only when an access token exists and the lock is enabled; every other case goes to the
        // main tabs.
        if ((Boolean) AppSettings.loadSetting(this, AppSettings.FIRST_START_KEY, true)) {
            next = GuideActivity.class;
        } else if (!StringUtil.isEmpty2(ApiConfig.accessToken) && GestureLockManager.getInstance(this).isEnabled()) {
            next = GestureLockActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue first and then nulling the field stops the delayed message from
        // calling into a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }
}
