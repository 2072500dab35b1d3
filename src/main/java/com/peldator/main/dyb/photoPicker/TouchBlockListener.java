package com.peldator.main.dyb.photoPicker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler that swallows every touch on the view it is attached to. Returning true means the
 * touch is handled here and not passed on.
 */
class TouchBlockListener implements View.OnTouchListener {
    final PhotoPickerActivity activity;

    TouchBlockListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
