/*
 * Draws a two-circle blob: a filled circle at each end, joined by a shape whose sides curve in
 * toward the line between the centers. Callers move and resize the circles through the objects
 * from getStartCircle and getEndCircle, then request a redraw, and onDraw rebuilds the path from
 * their current values each time. The view starts fully transparent and becomes visible through
 * playEntranceAnimation.
 */
package com.peldator.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * SpringView draws a spring on the screen if you set the
 * proper data to it, also, You can set the indicator color
 * for this view.
 *
 */
public class SpringView extends View{

    //Paint for the drawing
    private Paint paint;

    //The two circles at the ends of the spring
    private ChartPoint startCircle;
    private ChartPoint endCircle;

    //We use this path source for drawing the spring
    private Path path;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Init the paint and the two circles.
     */
    private void initPaint(){
        //Initialize the view to be invisible
        setAlpha(0);

        startCircle = new ChartPoint();
        endCircle = new ChartPoint();

        path = new Path();

        paint = new Paint();
        paint.setAntiAlias(true);
        // FILL_AND_STROKE with width 1 fills the joining shape and both circles in the one
        // indicator color.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
    }

    /**
     * Update the path, this should be called in onDraw()
     */
    private void updatePath(){
        // atan of the center-line slope gives its angle, and sin and cos of it scaled by each
        // radius give an offset perpendicular to that line; for level centers the slope is 0, so
        // dx is 0 and dy equals the radius, putting the points straight above and below each
        // center.
        float dx0 = (float) (startCircle.getRadius() * Math.sin(Math.atan((endCircle.getY() - startCircle.getY()) / (endCircle.getX() - startCircle.getX()))));
        float dy0 = (float) (startCircle.getRadius() * Math.cos(Math.atan((endCircle.getY() - startCircle.getY()) / (endCircle.getX() - startCircle.getX()))));
        float dx1 = (float) (endCircle.getRadius() * Math.sin(Math.atan((endCircle.getY() - startCircle.getY()) / (endCircle.getX() - startCircle.getX()))));
        float dy1 = (float) (endCircle.getRadius() * Math.cos(Math.atan((endCircle.getY() - startCircle.getY()) / (endCircle.getX() - startCircle.getX()))));

        float x0 = startCircle.getX() - dx0;
        float y0 = startCircle.getY() + dy0;
        float x1 = startCircle.getX() + dx0;
        float y1 = startCircle.getY() - dy0;
        float x2 = endCircle.getX() - dx1;
        float y2 = endCircle.getY() + dy1;
        float x3 = endCircle.getX() + dx1;
        float y3 = endCircle.getY() - dy1;

        // The curve control point is the midpoint between centers, so both sides bow inward; start
        // (0,0) r 10 and end (40,0) r 6 join (0,10) to (40,6) around control (20,0).
        float cx = (endCircle.getX() + startCircle.getX()) / 2;
        float cy = (endCircle.getY() + startCircle.getY()) / 2;

        path.reset();
        path.moveTo(x0, y0);
        path.quadTo(cx, cy, x2, y2);
        path.lineTo(x3, y3);
        path.quadTo(cx, cy, x1, y1);
        path.lineTo(x0, y0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updatePath();
        // Path first, then both circles with the same paint, so the circles cover the ends of the
        // path.
        canvas.drawPath(path, paint);
        canvas.drawCircle(startCircle.getX(), startCircle.getY(), startCircle.getRadius(), paint);
        canvas.drawCircle(endCircle.getX(), endCircle.getY(), endCircle.getRadius(), paint);

        super.onDraw(canvas);
    }

    public void playEntranceAnimation(){
        // Scaling pivots on the start circle's x and end circle's y, which updateIndicatorPosition
        // sets before calling this.
        setPivotX(getStartCircle().getX());
        setPivotY(getEndCircle().getY());

        AnimatorSet animatorSet = new AnimatorSet();
        // Grows from 30% to full size while fading in from transparent, over 500 ms after a 300 ms
        // delay; the overshoot interpolator briefly passes full size before settling.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", .3F, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", .3F, 1f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1f);
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);

        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new OvershootInterpolator());

        animatorSet.setStartDelay(300);
        animatorSet.start();
    }

    public ChartPoint getStartCircle() {
        return startCircle;
    }

    public ChartPoint getEndCircle() {
        return endCircle;
    }

    /**
     * Also the setter behind the indicatorColor property that the color animator in
     * SpringIndicator drives.
     */
    public void setIndicatorColor(int color){
        paint.setColor(color);
    }

    public int getIndicatorColor(){
        return paint.getColor();
    }


}
