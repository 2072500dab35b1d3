/*
 * Draws a background bitmap behind a ViewPager and pans it slower than the pages, so its whole
 * width passes once as the pager scrolls from the first page to page maxPages. The bitmap is
 * scaled to the pager's height. toggleContent hides or shows the pages by skipping their drawing,
 * while the background is still drawn.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager over a wide background image that pans slower than the pages, across maxPages pages;
 * its page content can be folded away and back.
 */
public class ScrollBgViewPager extends ViewPager {
    private Bitmap background;
    /**
     * Pages over which the background pans; at 1 or less it does not pan and stays fixed on
     * screen.
     */
    private int maxPages = 1;
    private boolean contentShown = true;

    public ScrollBgViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void set_max_pages(int maxPages) {
        this.maxPages = maxPages;
    }

    /**
     * Loads the background from a raw image resource.
     */
    public void setBackgroundAsset(int rawResId) {
        // The bitmap is kept at full size and scaled only when drawn.
        background = BitmapFactory.decodeResource(getResources(), rawResId);
        invalidate();
    }

    /**
     * Shows the pages' content if hidden, hides it if shown.
     */
    public void toggleContent() {
        contentShown = !contentShown;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (background != null && getWidth() > 0) {
            // Scaled to the pager's height; the part beyond one page width pans across all pages.
            int bgWidth = background.getWidth() * getHeight() / Math.max(background.getHeight(), 1);
            // At width 400 and maxPages 3, scrollX 400 gives 400 / 800 = 0.5; min then stops it
            // past 1.
            float progress = maxPages > 1 ? getScrollX() / (float) (getWidth() * (maxPages - 1)) : 0f;
            // The canvas is already shifted by scrollX, so left = 400 − (2400 − 400) × 0.5 = −600
            // shows bitmap x 1000 to 1400 on screen.
            int left = getScrollX() - (int) (Math.max(bgWidth - getWidth(), 0) * Math.min(progress, 1f));
            canvas.drawBitmap(background, null, new Rect(left, 0, left + bgWidth, getHeight()), null);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Returning false skips each page while hidden; the background drawn above stays.
        return contentShown && super.drawChild(canvas, child, drawingTime);
    }
}
