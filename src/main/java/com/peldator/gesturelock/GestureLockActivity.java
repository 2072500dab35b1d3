/*
 * Unlock screen shown while a gesture lock is on; it uses the same layout as the create screen.
 * Each drawing goes to a PatternListener built with this activity. Fields such as errorCount,
 * lockoutTimer, tipText and shakeAnimation are package-visible, so helpers in this package that
 * receive the activity can read and change them, and clearPattern and showToast serve them as
 * entry points. Tapping the forgot link turns the lock off, removes the stored pattern, logs the
 * user out and closes the screen.
 */
package com.peldator.gesturelock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseActivity;
import com.peldator.main.my.AppSettings;

/**
 * 启动时的手势密码解锁页，连续错误5次后锁定
 */
public class GestureLockActivity extends BaseActivity implements View.OnClickListener {
    Context context;
    LockPatternView patternView;
    TextView tipText;
    Animation shakeAnimation;
    int errorCount;
    LockoutTimer lockoutTimer;
    /**
     * A single runnable instance is kept so that onDestroy can remove exactly the callback posted
     * on the pattern view.
     */
    final Runnable clearPatternRunnable = new ClearPatternRunnable(this);
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock);
        context = this;
        patternView = (LockPatternView) findViewById(R.id.gesture_lock_view);
        patternView.setOnPatternListener(new PatternListener(this));
        tipText = (TextView) findViewById(R.id.lockscreen_tips);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.lock_shake_x);
        findViewById(R.id.forget_gesture).setOnClickListener(this);
    }

    /** 忘记手势密码：关闭手势密码并重新登录 */
    @Override
    public void onClick(View v) {
        // The switch is turned off and the stored pattern cleared before logout, so
        // GestureLockManager.isEnabled reports false afterwards.
        AppSettings.saveSetting(this, AppSettings.GESTURES_PASSWORD_KEY, false);
        GestureLockManager.getInstance(this).clearLock();
        AccountManager.logOut(this);
        finish();
    }

    /** 错误次数用完：清除图案并锁定 */
    final void clearPattern() {
        // Runs the lockout step at once on the calling thread instead of posting it.
        new LockoutRunnable(this).run();
    }

    /**
     * Reuses one Toast: the first call creates it, and later calls only change its text, so quick
     * repeated messages replace the shown text.
     */
    final void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending clear callback and cancels any running lockout timer before
        // teardown, so neither one fires on a closed screen.
        patternView.removeCallbacks(clearPatternRunnable);
        if (lockoutTimer != null) {
            lockoutTimer.cancel();
        }
        super.onDestroy();
    }
}
