package com.peldator.main.dyb;

/**
 * Posted after a fling starts. It only forwards to updateScrollOffset.
 */
class FlingRunnable implements Runnable {
    final ListScrollTouchListener touchListener;

    FlingRunnable(ListScrollTouchListener paramListScrollTouchListener) {
        this.touchListener = paramListScrollTouchListener;
    }

    @Override
    public void run() {
        this.touchListener.fragment.updateScrollOffset();
    }
}
