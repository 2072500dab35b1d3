/*
 * Records its full height on the first measure, then animates its height between that and
 * collapsedSize with a ValueAnimator. show, hide and toggle all go through move, which sets the
 * expanded flag at once and hands each frame and the animation's end to listener objects given
 * this layout and the target. Once measured, setExpanded jumps straight to a size without
 * animating; before that, the flag only decides whether the first measure starts collapsed.
 * Duration and interpolator are read when an animation starts, so changes apply to the next one.
 */
package com.peldator.views;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that animates its height between its full measured size and nothing.
 */
public class ExpandableRelativeLayout extends RelativeLayout implements ExpandableAnimator {
    boolean isAnimating;
    ExpandListener listener;
    /**
     * Taken from the first measure, when the height is still unconstrained by a collapse.
     */
    int expandedSize;
    int collapsedSize = 0;
    private boolean expanded = DEFAULT_VISIBILITY;
    private boolean measured;
    private int duration = DEFAULT_DURATION;
    private TimeInterpolator interpolator = new LinearInterpolator();

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean isVertical() {
        return true;
    }

    void updateLayout() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first measure gives the full size; a collapsed layout then starts at no height.
        if (!measured) {
            measured = true;
            expandedSize = getMeasuredHeight();
            if (!expanded) {
                // Setting the layout params keeps the zero height on later measures, while
                // setMeasuredDimension applies it to this pass.
                getLayoutParams().height = collapsedSize;
                setMeasuredDimension(getMeasuredWidth(), collapsedSize);
            }
        }
    }

    private void move(int targetSize) {
        // A call made while isAnimating is true is dropped and leaves expanded unchanged.
        if (isAnimating) {
            return;
        }
        // hide() makes this false and show() makes it true, before any frame has run.
        expanded = targetSize == expandedSize;
        // Starts from the current on-screen height, e.g. from 0 to a recorded 300 px when opening
        // a collapsed layout.
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), targetSize);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ExpandUpdateListener(this));
        animator.addListener(new ExpandAnimatorListener(this, targetSize));
        animator.start();
    }

    @Override
    public void show() {
        move(expandedSize);
    }

    @Override
    public void hide() {
        move(collapsedSize);
    }

    @Override
    public void toggle() {
        if (expanded) {
            hide();
        } else {
            show();
        }
    }

    @Override
    @Deprecated
    public void setDefaultVisibility(boolean visible) {
        // Unlike setExpanded it changes no layout params, so it only matters if called before the
        // first measure.
        expanded = visible;
    }

    @Override
    public void setDuration(int millis) {
        duration = millis;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (measured) {
            // Sets the final height directly, with no animation and no listener calls.
            getLayoutParams().height = expanded ? expandedSize : collapsedSize;
            updateLayout();
        }
    }

    @Override
    public void setInterpolator(@NonNull TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public void setListener(@NonNull ExpandListener listener) {
        this.listener = listener;
    }
}
