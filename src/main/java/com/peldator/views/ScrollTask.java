/*
 * Steps a vertical marquee one frame and reposts itself on the view's handler, so it keeps running
 * until removed from that handler. It reads and writes the view's drawing state directly.
 */
package com.peldator.views;

/**
 * Moves the rows down two pixels a frame; once the next item has come fully in, it becomes the
 * current one and the rows rest for the interval.
 */
class ScrollTask implements Runnable {
    final VerticalMarqueeTextView view;

    ScrollTask(VerticalMarqueeTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Resting draw position, 4 px below the top of the bounds.
        float start = view.bounds.top + 4;
        view.drawY += 2;
        // With textSize 30 and bounds.top 0, start is 4 and the switch comes at 42, after 19
        // frames of 2 px.
        if (view.drawY >= start + view.textSize + 8f) {
            view.drawY = start;
            // Wraps back to 0 after the last item; itemCount must be above zero for this modulo.
            view.currentIndex = (view.currentIndex + 1) % view.itemCount;
            view.invalidate();
            view.handler.postDelayed(this, view.intervalMillis);
        } else {
            view.invalidate();
            // 16 ms is about one frame at 60 fps.
            view.handler.postDelayed(this, 16);
        }
    }
}
