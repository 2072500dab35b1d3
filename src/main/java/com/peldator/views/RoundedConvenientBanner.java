/*
 * Clips everything the banner draws to a rounded rectangle the size of the view. The corner radius
 * is set in dp and turned into pixels once, and the clip path is rebuilt on each draw so it
 * follows size changes.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Banner whose pages are clipped to rounded corners.
 */
public class RoundedConvenientBanner extends ConvenientBanner {
    /**
     * Pixels; 0 until set, which gives square corners.
     */
    private float cornerRadius;
    private final Path clipPath = new Path();

    public RoundedConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The radius is in dp.
     */
    public void setCornerRadius(int radius) {
        // 8 dp at density 2.0 gives 16 px.
        cornerRadius = radius * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipPath.reset();
        // Rebuilt every draw from the current width and height, so a resized banner gets a
        // matching outline.
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        // Drawing the children inside the clip cuts their corners off.
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
