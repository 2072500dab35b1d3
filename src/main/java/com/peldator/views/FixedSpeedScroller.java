/*
 * Only startScroll with an explicit duration is overridden, and the field is read on each call, so
 * setDuration applies to the next scroll.
 */
package com.peldator.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose every scroll takes the set duration, whatever duration the pager asks for.
 */
public class FixedSpeedScroller extends Scroller {
    /**
     * In milliseconds, like every Scroller duration.
     */
    private int duration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
