/*
 * Posted after a fling starts, so the fragment's updateScrollOffset runs on a later pass of the
 * looper.
 */
package com.peldator.main.dyb;

class FlingRunnable implements Runnable {
    final ListScrollTouchListener touchListener;

    FlingRunnable(ListScrollTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        this.touchListener.fragment.updateScrollOffset();
    }
}
