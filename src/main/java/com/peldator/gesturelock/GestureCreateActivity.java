/*
 * Screen that sets a new gesture lock by having the user draw the same pattern twice. The view
 * reports each finished drawing to onPatternDetected, which keeps the first pattern's string in
 * firstPattern and compares the second drawing against it. On a match the pattern is saved, the
 * lock setting is turned on and the screen closes. On a mismatch the first drawing is dropped, so
 * the user starts over.
 */
package com.peldator.gesturelock;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.main.my.AppSettings;

import java.util.List;

/**
 * 设置手势密码：绘制两次一致后保存并打开手势密码
 */
public class GestureCreateActivity extends BaseActivity implements LockPatternView.PatternListener {
    private LockPatternView patternView;
    private TextView tipText;
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock);
        // The unlock layout is reused here, so its forgot-gesture link is hidden.
        findViewById(R.id.forget_gesture).setVisibility(View.GONE);
        tipText = (TextView) findViewById(R.id.lockscreen_tips);
        tipText.setText(R.string.lockpattern_draw_new);
        patternView = (LockPatternView) findViewById(R.id.gesture_lock_view);
        patternView.setOnPatternListener(this);
    }

    @Override
    public void onPatternStart() {
        tipText.setTextColor(Color.WHITE);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        String patternString = LockPatternView.patternToString(pattern);
        // A pattern of fewer than four cells is rejected without touching firstPattern, so a short
        // second drawing keeps the first one pending.
        if (pattern.size() < 4) {
            showWrong(R.string.lockpattern_too_short);
        } else if (firstPattern == null) {
            firstPattern = patternString;
            // The first drawing is wiped at once so the confirmation starts on an empty grid.
            patternView.clearPattern();
            tipText.setText(R.string.lockpattern_confirm);
        } else if (firstPattern.equals(patternString)) {
            // The pattern is stored before the setting is switched on, so the switch is only
            // turned on once a pattern exists.
            GestureLockManager.getInstance(this).saveLockPattern(pattern);
            AppSettings.saveSetting(this, AppSettings.GESTURES_PASSWORD_KEY, true);
            Toast.makeText(this, R.string.lockpattern_saved, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            firstPattern = null;
            showWrong(R.string.lockpattern_not_same);
        }
    }

    /**
     * Shows the error state with red selected cells and a red tip; onPatternStart turns the tip
     * white again when the next drawing begins.
     */
    private void showWrong(int tipRes) {
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        tipText.setText(tipRes);
        tipText.setTextColor(Color.RED);
    }
}
