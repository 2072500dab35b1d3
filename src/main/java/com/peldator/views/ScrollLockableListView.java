/*
 * Adds no behaviour of its own: both constructors pass straight to ObservableListView, so its
 * scroll callbacks and all else come from that class.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

/**
 * Observable list whose scrolling its screen follows to move a header bar.
 */
public class ScrollLockableListView extends ObservableListView {

    public ScrollLockableListView(Context context) {
        super(context);
    }

    public ScrollLockableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
