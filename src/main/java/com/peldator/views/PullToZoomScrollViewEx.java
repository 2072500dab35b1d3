/*
 * Wraps a ScrollView whose content is a header container followed by the caller's content. While
 * the scroll view is at the top, a downward drag stretches the header, and on release
 * ObjectAnimator animates it back to its resting height. Scroll changes of the inner scroll view
 * go to a listener built with this layout. The resting height comes only from
 * setHeaderLayoutParams, and zoom stays off until it is positive.
 */
package com.peldator.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Scroll view with a header image on top: pulling down at the top stretches the header, which
 * springs back on release; while scrolling, the header moves slower than the content (parallax).
 */
public class PullToZoomScrollViewEx extends LinearLayout implements View.OnScrollChangeListener {
    /**
     * The inner ScrollView; its scroll position decides whether a pull may stretch the header.
     */
    View rootView;
    FrameLayout headerContainer;
    /**
     * Resting header height from the last setHeaderLayoutParams; MATCH_PARENT or WRAP_CONTENT give
     * a negative value, which turns zoom off.
     */
    int headerViewHeight;
    private final LinearLayout contentLayout;
    private final OnScrollChangedListener scrollChangedListener = new PullToZoomScrollListener(this);
    private final int touchSlop;
    private boolean parallax = true;
    /**
     * Y of the last down event, the origin for the pull distance.
     */
    private float downY;

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        rootView = new ScrollView(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        headerContainer = new FrameLayout(context);
        // Added first, so the header always sits above any content added later.
        contentLayout.addView(headerContainer);
        ((ScrollView) rootView).addView(contentLayout);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Scroll changes are reported only by the inner ScrollView, because this layout does not
        // scroll itself.
        rootView.setOnScrollChangeListener(this);
    }

    public void setZoomView(View zoomView) {
        // Fills the header container, so the zoom view grows as the container's height changes.
        headerContainer.addView(zoomView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollContentView(View contentView) {
        // Appended after the header and after any content added before.
        contentLayout.addView(contentView);
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
        headerContainer.setLayoutParams(params);
        headerViewHeight = params.height;
    }

    public void setParallax(boolean parallax) {
        this.parallax = parallax;
    }

    public boolean isParallaxEnabled() {
        return parallax;
    }

    public boolean isZoomEnabled() {
        return headerViewHeight > 0;
    }

    /**
     * Height of the stretched header; the spring-back animates it.
     */
    public void setHeaderHeight(int height) {
        headerContainer.getLayoutParams().height = height;
        headerContainer.requestLayout();
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        scrollChangedListener.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Takes over the gesture only on a move while zoom is enabled, at scroll top, and dragged
        // down more than the touch slop. With a slop of 16 px, a 20 px downward drag is taken and
        // a 10 px one is not.
        return ev.getAction() == MotionEvent.ACTION_MOVE && isZoomEnabled() && rootView.getScrollY() == 0
                && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Half the downward drag is added to the resting height; (int) applies before /2,
                // so a 101 px drag adds 50 px. Upward drags add nothing.
                setHeaderHeight(headerViewHeight + (int) Math.max(0, ev.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Springs back over 200 ms from whatever height the header has now.
                ObjectAnimator.ofInt(this, "headerHeight", headerContainer.getHeight(), headerViewHeight).setDuration(200).start();
                return true;
        }
        // Returning true for a down keeps the moves and up of the same gesture coming to this
        // view.
        return ev.getAction() == MotionEvent.ACTION_DOWN;
    }
}
