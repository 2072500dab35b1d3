/*
 * Touch listener for the detector's input field. When a finger lifts, it posts message 1000 to the
 * detector's softInputHandler after 10 ms.
 */
package com.peldator.main.dyb;

import android.view.MotionEvent;
import android.view.View;

import com.peldator.util.LogUtil;
import com.peldator.util.MainHandler;

class EditTouchListener implements View.OnTouchListener {
    final EmotionInputDetector detector;

    EditTouchListener(EmotionInputDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MainHandler.sendWhatDelayed(1000, 10L, detector.softInputHandler);
        }
        LogUtil.error("Detector", event.toString());
        // Returning false leaves the event unconsumed, so the edit text still gets focus and
        // cursor placement.
        return false;
    }
}
