/*
 * Touch listener that brings up the keyboard for the title field on any touch event, then returns
 * false so the touched view still handles it.
 */
package com.peldator.main.dyb;

import android.view.MotionEvent;
import android.view.View;

import com.peldator.util.InputMethodUtil;

class PublishPostTouchListener implements View.OnTouchListener {
    final PublishPostActivity activity;

    PublishPostTouchListener(PublishPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodUtil.showInput(activity.context, activity.titleEdit);
        return false;
    }
}
