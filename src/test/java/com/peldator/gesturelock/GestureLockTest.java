/*
 * Drives the app through its gesture-lock flows. Setup logs in with a Wechat account, switches the
 * lock on from the settings and draws the same four-cell pattern twice to confirm it; each test
 * then relaunches the app or opens a push to meet the lock. The static draw helper turns cell
 * numbers into one finger's down, move and up events at cell centres, so it can draw on any
 * pattern view, including one inside a dialog. Wrong attempts use a second pattern that shares
 * only its first cell with the stored one.
 */
package com.peldator.gesturelock;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.peldator.AppLauncher;
import com.peldator.R;
import com.peldator.login.ThirdPartyLoginTest;
import com.peldator.main.MainTabActivity;
import com.peldator.main.my.MyTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: a gesture pattern is created, unlocks the next start, and wrong tries lock it out. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    private final AppLauncher app = new AppLauncher();

    @Before
    public void start() throws Exception {
        app.startServer();
        app.launch();
        app.tap("跳过");
        app.tap("关闭");
        app.tap("我的");
        app.tap("个人主页");
        ThirdPartyLoginTest.loginWithWechat(app);
        app.tap("设置");
        // Tapping the toggle by its OFF text opens the pattern screen. The first draw is checked
        // for the confirm prompt before the second draw completes the pattern.
        app.tap("OFF");
        draw(0, 1, 2, 5);
        assertTrue(app.texts().contains("请再次绘制以确认"));
        draw(0, 1, 2, 5);
    }

    @After
    public void stop() {
        app.stop();
    }

    private void draw(int... cells) throws Exception {
        // Looks the pattern view up on the current activity, so this overload serves only screens
        // that hold the view in their own layout, not in a dialog.
        draw(app, app.current().findViewById(R.id.gesture_lock_view), cells);
    }

    /** Draws on this pattern view through these cells (row * 3 + column) with one finger. */
    public static void draw(AppLauncher app, View view, int... cells) throws Exception {
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // Each cell maps to column c % 3 and row c / 3, and the point sits in the middle of
            // that third. For example, cell 5 is column 2, row 1, giving x = width * 5 / 6 and y =
            // height * 3 / 6.
            float x = view.getWidth() * (cells[i] % 3 * 2 + 1) / 6f, y = view.getHeight() * (cells[i] / 3 * 2 + 1) / 6f;
            view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
            // The UP is sent only after the last cell, at that cell's point. An empty cells array
            // sends no events but still settles.
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        app.settle();
    }

    @Test
    public void theNextStartAsksForThePattern() throws Exception {
        assertTrue(app.texts().toString(), ((ToggleButton) app.current().findViewById(R.id.gestures_password_on_off)).isChecked());
        assertTrue(app.launch() instanceof GestureLockActivity);
        draw(0, 1, 2, 5);
        assertTrue(app.current() instanceof MainTabActivity);
    }

    @Test
    public void aPushOpenedBehindTheLockLocksOutAfterFiveWrongPatterns() throws Exception {
        app.launch();
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"page\",\"tar\":\"mg\",\"tid\":\"sys\"}");
        app.current().sendBroadcast(push.setPackage(app.current().getPackageName()));
        app.settle();
        // The lock shows as a dialog fragment tagged GestureLockDialog on the current activity.
        // Its pattern view lives in the dialog's own window, so it is looked up there and handed
        // to the static draw.
        DialogFragment lock = (DialogFragment) ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentByTag("GestureLockDialog");
        View view = lock.getDialog().findViewById(R.id.gesture_lock_view);
        for (int i = 0; i < 5; i++) {
            draw(app, view, 0, 3, 6, 7);
        }
        assertFalse(view.isEnabled());
    }

    @Test
    public void fiveWrongPatternsLockTheScreenForThirtySeconds() throws Exception {
        app.launch();
        for (int i = 0; i < 5; i++) {
            draw(0, 3, 6, 7);
        }
        assertTrue(app.texts().contains("手势密码已连续输错5次"));
        // The tap's settle runs the app five seconds on, so the countdown has begun.
        app.tap("确定");
        LockPatternView view = (LockPatternView) app.current().findViewById(R.id.gesture_lock_view);
        assertFalse(view.isEnabled());
        // Idling the paused main looper advances Robolectric's clock and runs the countdown's
        // posted ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(app.texts().toString(), app.texts().contains("19秒后重试"));
        // Counting the tap's five seconds, the two idles put the clock 5 + 5 + 21 = 31 seconds
        // past the lockout, beyond its thirty seconds. The view is then enabled again and the
        // stored pattern opens the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(view.isEnabled());
        draw(0, 1, 2, 5);
        assertTrue(app.current() instanceof MainTabActivity);
    }
}
