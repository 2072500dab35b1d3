/*
 * On finger-down, when the keyboard is not up and the praise bar is hidden, hides the emoji, image
 * and reply controls and shows the praise bar. It returns false so the touch still reaches the
 * view.
 */
package com.peldator.main.dyb;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final TimeLineActivity activity;

    HideKeyboardTouchListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN is checked, so a gesture does the swap at most once.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
                && (!this.activity.keyboardShown) && (!this.activity.praiseLayout.isShown())) {
            this.activity.emojiButton.setVisibility(View.GONE);
            this.activity.repayImageLayout.setVisibility(View.GONE);
            this.activity.replyButton.setVisibility(View.GONE);
            this.activity.praiseLayout.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
