/*
 * Touch listener on the feedback form. While the content input lacks focus, a touch makes it
 * focusable in touch mode. It returns false, so the view's own touch handling, including taking
 * focus, still runs.
 */
package com.valvavia.cyvelix;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 输入框抢占焦点
 */
class FocusTouchListener implements View.OnTouchListener {

    final FeedBackActivity activity;

    FocusTouchListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.contentEdit.hasFocus()) {// 判断是否取得焦点，没有焦点调用 捕获焦点
            activity.contentEdit.setFocusableInTouchMode(true);
        }
        return false;
    }
}
