/*
 * Touch listener that turns the message list's auto-scroll back on at every touch. It returns
 * false, so the touch still reaches the view's normal handling.
 */
package com.zaldarix.ui;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {

    final ZaldaRixActivity activity;

    ActivityTouchListener(final ZaldaRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent me) {
        activity.messageList.enableAutoScroll();
        return false;
    }
}
