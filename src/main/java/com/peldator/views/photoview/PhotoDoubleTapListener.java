/*
 * Gesture callbacks for a zoomable photo shown in a dialog. The photo view's gesture detector
 * calls them: a double tap toggles the zoom through the view's setScale, and a single tap
 * dismisses the dialog.
 */
package com.peldator.views.photoview;

import android.support.v4.app.DialogFragment;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap zooms the photo in to twice its size, or back out; a single tap closes the viewer.
 */
public class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private final PhotoDraweeView attacher;
    private final DialogFragment viewer;

    public PhotoDoubleTapListener(PhotoDraweeView attacher, DialogFragment viewer) {
        this.attacher = attacher;
        this.viewer = viewer;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // This fires only once no second tap follows, so a double tap never also closes the
        // viewer.
        viewer.dismiss();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Below 2x the photo goes to 2x, otherwise back to 1x, centred on the tap: at 1.5 it zooms
        // to 2, at 2.5 it returns to 1.
        attacher.setScale(attacher.getScale() < 2f ? 2f : 1f, e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
