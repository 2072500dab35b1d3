/*
 * Works on state it shares with BBSPlateActivity: headerAnimating, headerTranslation,
 * velocityTracker, scroller and the interception layout's translation. A down event stops any
 * fling, resets the tracker and records the starting translation. shouldInterceptTouchEvent
 * decides whether the header takes the drag. Moves clamp the translation into -headerHeight..0.
 * Release flings from the current translation and posts PlateRefreshRunnable.
 */
package com.peldator.main.dyb;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.nineoldandroids.view.ViewHelper;
import com.peldator.views.TouchInterceptionFrameLayout;

/**
 * Lets the plate header slide with vertical drags of the current list, within -headerHeight..0,
 * and flings it on release.
 */
class PlateInterceptionListener implements TouchInterceptionFrameLayout.ScrollInterceptionListener {
    final BBSPlateActivity activity;

    PlateInterceptionListener(BBSPlateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldInterceptTouchEvent(MotionEvent ev, boolean moving, float diffX, float diffY) {
        // Mostly horizontal moves are left to the pager.
        if (!activity.headerAnimating && activity.touchSlop < Math.abs(diffX) && Math.abs(diffY) < Math.abs(diffX)) {
            return false;
        }
        Scrollable list = activity.getCurrentListView();
        float translation = ViewHelper.getTranslationY(activity.interceptionLayout);
        // Down: only while the header is partly hidden and the list is at its top. Up: until the
        // header is hidden.
        activity.headerAnimating = list != null && (0 < diffY ? translation < 0 && list.getCurrentScrollY() == 0
                : diffY < 0 && -activity.headerHeight < translation);
        return activity.headerAnimating;
    }

    @Override
    public void onDownMotionEvent(MotionEvent ev) {
        // Stopping a running fling keeps the header from moving on under the finger.
        activity.scroller.forceFinished(true);
        // The tracker is obtained once and cleared on each later gesture instead of being obtained
        // again.
        if (activity.velocityTracker == null) {
            activity.velocityTracker = VelocityTracker.obtain();
        } else {
            activity.velocityTracker.clear();
        }
        // This is the translation at the start of the gesture; moves offset their events by the
        // change since then.
        activity.headerTranslation = ViewHelper.getTranslationY(activity.interceptionLayout);
        activity.velocityTracker.addMovement(ev);
    }

    @Override
    public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
        // For example, translation -190, diffY -25 and headerHeight 200 give -215, which is
        // clamped to -200.
        float translation = ScrollUtils.getFloat(ViewHelper.getTranslationY(activity.interceptionLayout) + diffY, -activity.headerHeight, 0.0F);
        MotionEvent event = MotionEvent.obtainNoHistory(ev);
        // The copy is shifted by how far the header has moved since the down event, so the tracker
        // measures header motion even though the touched layout itself moves.
        event.offsetLocation(0.0F, translation - activity.headerTranslation);
        activity.velocityTracker.addMovement(event);
        activity.setHeaderTranslation(translation);
    }

    @Override
    public void onUpOrCancelMotionEvent(MotionEvent ev) {
        activity.headerAnimating = false;
        if (activity.velocityTracker != null) {
            // Units of 1000 give pixels per second, capped at maxFlingVelocity.
            activity.velocityTracker.computeCurrentVelocity(1000, activity.maxFlingVelocity);
            int velocity = (int) activity.velocityTracker.getYVelocity();
            activity.scroller.forceFinished(true);
            // The fling's y bounds are -headerHeight..0, so it always ends inside the header's
            // range.
            activity.scroller.fling(0, (int) ViewHelper.getTranslationY(activity.interceptionLayout), 0, velocity, 0, 0, -activity.headerHeight, 0);
            // The runnable runs on this thread's looper after the current event has returned.
            new Handler().post(new PlateRefreshRunnable(activity));
        }
    }
}
