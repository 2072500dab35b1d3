/*
 * Each message adds 12 to the ring's sweep and invalidates, so 30 messages add 360. Returning
 * false lets the Handler's own handleMessage run too.
 */
package com.peldator.views;

import android.os.Handler;
import android.os.Message;

/**
 * One frame of the ring animation: widens the drawn sweep and redraws, which queues the next frame.
 */
class CircleAnimator implements Handler.Callback {
    final CircleImageView view;

    CircleAnimator(CircleImageView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        view.sweep += 12;
        view.invalidate();
        return false;
    }
}
