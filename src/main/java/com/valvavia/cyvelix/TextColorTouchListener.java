/*
 * Touch listener for the submit button. Pressing greys its text and releasing turns it white
 * again. Other actions, such as cancel, leave the current colour. The method returns false, so the
 * button's own touch handling, including clicks, still runs.
 */
package com.valvavia.cyvelix;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手指触摸文字监听
 */
class TextColorTouchListener implements View.OnTouchListener {

    final FeedBackActivity activity;

    TextColorTouchListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.submitButton.setTextColor(Color.parseColor("#a0a0a0"));
                break;
            case MotionEvent.ACTION_UP:
                activity.submitButton.setTextColor(Color.parseColor("#ffffff"));
                break;
            default:
                break;
        }
        return false;
    }
}
