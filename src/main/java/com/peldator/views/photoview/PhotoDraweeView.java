/*
 * Zoomable image view. Every touch event feeds a pinch detector and a gesture detector; pinches
 * change the zoom through setScale, and drags move the image while it is zoomed. Zoom and pan live
 * in one matrix that onDraw applies to the canvas, and scale tracks the matrix's zoom factor.
 * While zoomed, the view tells its parent not to intercept, so a surrounding pager does not turn
 * pages.
 */
package com.peldator.views.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view whose image can be pinched between one and three times its size and dragged while
 * zoomed; double taps go to the double-tap listener.
 */
public class PhotoDraweeView extends SimpleDraweeView implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MAX_SCALE = 3f;
    /**
     * Holds both zoom and pan, and is reset to identity whenever the zoom returns to 1.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The current zoom factor of matrix, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;
    /**
     * The last touch position, so each move shifts the image by the finger's step.
     */
    private float lastX;
    private float lastY;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
        // This listener does nothing itself; only the double-tap listener set later acts on its
        // gestures.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    /**
     * The view zooms itself.
     */
    public PhotoDraweeView getAttacher() {
        return this;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    /**
     * A newly loaded image starts unzoomed.
     */
    public void updateImageSize(int imageWidth, int imageHeight) {
        // The dimensions are not used; only the zoom and pan are cleared.
        matrix.reset();
        scale = 1f;
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    /**
     * Zooms to the scale around the focus point, within one to three times.
     */
    public void setScale(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(newScale, MAX_SCALE));
        // The matrix is scaled by the ratio to the current scale, so zooms add up: from 1.5, a
        // pinch factor of 2 asks for 3, and the matrix scales by 2 around the focus.
        matrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        scale = newScale;
        if (scale == 1f) {
            // Clearing the matrix at 1 drops any pan left from dragging, so the unzoomed image
            // sits back in place.
            matrix.reset();
        }
        invalidate();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        setScale(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector keep reporting this pinch to onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // The image pans only when zoomed and not pinching, so a pinch does not also drag it.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        // These are updated on every event, the down included, so the first move measures from
        // where the finger went down.
        lastX = event.getX();
        lastY = event.getY();
        // While zoomed, the pager behind must not take the drag.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        // The view always consumes the touch, so both detectors see the whole gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the zoom from carrying over into later drawing on the same
        // canvas.
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
