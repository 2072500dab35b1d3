/*
 * Each child is measured with at most the full width and no height limit, then the same row walk
 * runs twice: while measuring, to get the total height, and in layout, to place the children. A
 * row wraps when the next child would pass the right padding, and the spacing sits both between
 * items and between rows.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit.
 */
public class FixGridLayout extends ViewGroup {
    private final int spacing;

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, e.g. 24 px at density 3.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        // resolveSize keeps the computed height unless the parent's spec caps or fixes it.
        setMeasuredDimension(width, resolveSize(layoutRows(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows(r - l, true);
    }

    /**
     * Places the children in rows within the width and returns the height they take.
     */
    private int layoutRows(int width, boolean place) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            // Checking x past the left padding means a row always takes its first child, even one
            // wider than the space. Trace with width 300, no padding, spacing 24 and children 100
            // wide: x goes 0, 124, 248, and the third child wraps because 248 + 100 > 300.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x, y, x + w, y + child.getMeasuredHeight());
            }
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // With no visible children this is just the top and bottom padding.
        return y + rowHeight + getPaddingBottom();
    }
}
