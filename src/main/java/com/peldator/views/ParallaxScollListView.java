/*
 * Stretches a header image when the list is pulled down past its top and lets it spring back. The
 * image's first laid-out height becomes its resting height, and that height times zoomRatio is the
 * most it may stretch. Both over-scroll and touch events are first handed to listener objects
 * built with this list, and only once an image is set and measured. The list's own over-scroll and
 * touch handling always runs afterwards unless the over-scroll listener consumes the event.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * ListView whose header image stretches when the list is pulled down past its top, and springs
 * back on release; a pull far enough asks the listener to refresh.
 */
public class ParallaxScollListView extends ListView {
    /**
     * Header image to stretch; set with setParallaxImageView, and nothing zooms while it is null.
     */
    ImageView imageView;
    /**
     * Current image height; -1 until the first layout gives the image a positive height, and while
     * it is not positive the listeners are never called.
     */
    int imageHeight = -1;
    /**
     * Largest stretched height, e.g. 200 px × 1.5 = 300 px.
     */
    int imageMaxHeight;
    /**
     * Resting height recorded at the first layout.
     */
    int defaultImageHeight;
    /**
     * Only read in onLayout, so a new ratio counts only if set before the image's first positive
     * height is recorded.
     */
    private double zoomRatio = 1.5;
    ParallaxScrollListener refreshListener;
    private OnOverScrollListener overScrollListener = new ListOverScrollListener(this);
    private OnTouchUpListener touchUpListener = new ListTouchListener(this);

    public interface ParallaxScrollListener {
        void onRefresh();
    }

    interface OnOverScrollListener {
        boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent);
    }

    interface OnTouchUpListener {
        void onTouchEvent(MotionEvent event);
    }

    public ParallaxScollListView(Context context) {
        super(context);
    }

    public ParallaxScollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallaxImageView(ImageView imageView) {
        this.imageView = imageView;
        // CENTER_CROP keeps the image filling the view, cropping rather than distorting, as its
        // height changes.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setZoomRatio(double zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public void setOverScrollListener(ParallaxScrollListener listener) {
        refreshListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The image's first laid-out height is its resting height.
        if (imageView != null && imageHeight <= 0 && imageView.getHeight() > 0) {
            // Happens once: imageHeight stays positive afterwards, so later layouts do not reset
            // the resting height.
            imageHeight = defaultImageHeight = imageView.getHeight();
            // Truncated to int, so a 201 px image at 1.5 gives 301, not 301.5.
            imageMaxHeight = (int) (imageHeight * zoomRatio);
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Short-circuit order matters: the listener is never called before the image is set and
        // measured.
        boolean consumed = imageView != null && imageHeight > 0 && overScrollListener.onOverScroll(deltaX, deltaY,
                scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        // When the listener consumes the over-scroll, the list's own over-scroll is skipped.
        return consumed || super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (imageView != null && imageHeight > 0) {
            // Every event reaches the listener, not only the up; the list still handles it too.
            touchUpListener.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Animates a view's height from its current value to the target.
     */
    public class HeightAnimation extends Animation {
        private final View view;
        private final int targetHeight;
        private final int startHeight;

        public HeightAnimation(View view, int targetHeight) {
            this.view = view;
            this.targetHeight = targetHeight;
            // Captured at construction, so an animation built before the view is laid out starts
            // from 0.
            this.startHeight = view.getHeight();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear in interpolatedTime: from 200 to 300 at 0.5 gives 250; the final frame gives
            // exactly the target.
            view.getLayoutParams().height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
            view.requestLayout();
        }
    }
}
