/*
 * Touch listener on the feedback detail screen. While the reply input lacks focus, a touch makes
 * it focusable in touch mode. It returns false, so the event is not consumed and the view's normal
 * touch handling still runs.
 */
package com.valvavia.cyvelix;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 抢占焦点的触摸
 */
class DetailsFocusTouchListener implements View.OnTouchListener {

    final FeedBackDetailsActivity activity;

    DetailsFocusTouchListener(FeedBackDetailsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!activity.contentInput.hasFocus()) {// 判断是否取得焦点，没有焦点调用 捕获焦点
            activity.contentInput.setFocusableInTouchMode(true);
        }
        return false;
    }
}
