/*
 * Touch handler that closes the photo picker's folder list when it is open. It consumes the touch
 * only in that case and lets it pass otherwise.
 */
package com.peldator.main.dyb.photoPicker;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {
    final PhotoPickerActivity activity;

    DismissTouchListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Returning true marks the touch as consumed, so it goes no further after closing the
        // list; false leaves it for normal handling.
        boolean flag = false;
        if(activity.isFolderListShown) {
            activity.toggleFolderList();
            flag = true;
        }
        return flag;
    }
}
