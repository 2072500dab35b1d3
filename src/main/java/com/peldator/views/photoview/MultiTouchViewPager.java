/*
 * Pages through views like a plain ViewPager but catches the IllegalArgumentException its touch
 * handling can throw, so a multi-finger gesture on a page does not crash the pager.
 */
package com.peldator.views.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that survives the pointer-index errors a pinch on a zoomable page can raise.
 */
public class MultiTouchViewPager extends ViewPager {

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failed event counts as not intercepted, so it goes on to the child page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failed event counts as not consumed; later events pass through the pager as
            // usual.
            return false;
        }
    }
}
