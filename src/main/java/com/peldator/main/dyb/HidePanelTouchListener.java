/*
 * When a touch starts while the keyboard is down and the praise bar is hidden, puts the praise bar
 * back in place of the emoji, image and reply controls.
 */
package com.peldator.main.dyb;

import android.view.MotionEvent;
import android.view.View;

class HidePanelTouchListener implements View.OnTouchListener{
    final TimeLineActivity activity;

    HidePanelTouchListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
                && (!this.activity.keyboardShown) && (!this.activity.praiseLayout.isShown())) {
            this.activity.emojiButton.setVisibility(View.GONE);
            this.activity.repayImageLayout.setVisibility(View.GONE);
            this.activity.replyButton.setVisibility(View.GONE);
            this.activity.praiseLayout.setVisibility(View.VISIBLE);
        }
        // Returns false so the touched view still handles the event normally.
        return false;
    }
}
