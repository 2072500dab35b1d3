/*
 * Image view that draws a three-part ring over a square area whose side equals its height, and
 * highlights one part through setSelect. The ring parts have fixed angles, each shortened by
 * sweep. Every draw made while sweep is at most 360 posts a delayed message through MainHandler
 * carrying a CircleAnimator for this view.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peldator.R;
import com.peldator.util.MainHandler;

import java.util.ArrayList;

public class CircleImageView extends ImageView {
    /**
     * 0 draws every part at full colour; 1, 2 or 3 keeps that part at full colour and draws the
     * others at alpha 0x4c, about 30%.
     */
    private int selected = 0;
    ArrayList<Integer> colors = new ArrayList<Integer>();
    private Paint paint;
    private float strokeWidth = 10;
    int sweep = 360;

    public CircleImageView(Context context) {
        super(context);
        initColors(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors(context);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initColors(context);
    }

    private void initColors(Context context) {

        // Replaces the default of 10 with an integer resource; the Paint built on the first onDraw
        // takes this width.
        strokeWidth = context.getResources().getInteger(R.integer.finance_fragment_circle_stroke_width);
        colors.add(Color.parseColor("#FFFFFF"));
        colors.add(Color.parseColor("#E7EBEF"));
        colors.add(Color.parseColor("#C3DEF3"));
    }

    public void setSelect(int val) {
        selected = val;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }
        if (selected == 1 || selected == 0) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setColor(0x4cffffff);
        }
        // 先画背景
        float sw1 = Math.min(sweep, 232);
        // Inset by strokeWidth on each side; using the height for both sides keeps the oval a
        // circle even when the view is wider.
        RectF oval2 = new RectF(strokeWidth, strokeWidth, getHeight() - strokeWidth, getHeight() - strokeWidth);
        canvas.drawArc(oval2, 2, sw1, false, paint);
        float sw2 = 0;
        float sw2_start = 0;
        if (sweep > 238) {
            sw2_start = sw1 + 6;
            sw2 = Math.min(76, sweep - sw2_start);

            if (selected == 2 || selected == 0) {
                paint.setColor(0xffE7EBEF);
            } else {
                paint.setColor(0x4CE7EBEF);
            }
            canvas.drawArc(oval2, sw2_start, sw2, false, paint);
        }

        if (sweep > 319) {
            float sw3_start = sw2_start + sw2 + 4;
            float sw3 = Math.min(39, sweep - sw3_start);
            if (selected == 3 || selected == 0) {
                paint.setColor(0xffC3DEF3);
            } else {
                paint.setColor(0x4cC3DEF3);
            }
            canvas.drawArc(oval2, sw3_start, sw3, false, paint);
        }

        if (sweep <= 360) {
            // Posted on every draw while sweep is at most 360, with a 100 ms delay.
            MainHandler.sendWhatDelayed(122, 100L, new CircleAnimator(this));
        }

        // The image is drawn after the arcs, so it paints over them where they overlap.
        super.onDraw(canvas);
    }


    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: density 2.0 and 10.3 dp give
        // 20.6 + 0.5 = 21.1, so 21.
        return (int) (scale * dp + 0.5f);
    }
}
