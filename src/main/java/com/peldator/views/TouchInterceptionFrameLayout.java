/*
 * Subclass of the observablescrollview library's TouchInterceptionFrameLayout that adds only a
 * public draggedDown flag and a listener interface of this package; all touch handling is the
 * library's.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Frame that lets its listener take over vertical drags from the scrolling child inside it.
 */
public class TouchInterceptionFrameLayout extends com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout {
    /**
     * Set by the listener once a gesture has pulled the content down.
     */
    public boolean draggedDown;

    public TouchInterceptionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollInterceptionListener extends TouchInterceptionListener {
    }
}
