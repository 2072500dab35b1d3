/*
 * Lets the fragment's TouchInterceptionFrameLayout drag the header before the list scrolls,
 * keeping the layout's translationY between -headerHeight and 0. shouldInterceptTouchEvent decides
 * for each move whether the layout takes the gesture. The down, move and up handlers then track
 * velocity, move the header through translateHeader and, on release, start a fling on the
 * fragment's scroller. FlingRunnable hands that fling back to the fragment. All state is shared
 * through fragment fields: dragging, selectedPosition, scrollOffset, velocityTracker and scroller.
 */
package com.peldator.main.dyb;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.peldator.views.TouchInterceptionFrameLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

class ListScrollTouchListener implements TouchInterceptionFrameLayout.ScrollInterceptionListener {
    final BBSFragment fragment;

    ListScrollTouchListener(BBSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldInterceptTouchEvent(MotionEvent ev, boolean moving, float diffX, float diffY) {
        // Mostly horizontal moves are left to the children
        if (!this.fragment.dragging && this.fragment.touchSlop / 4 < Math.abs(diffX) && Math.abs(diffY / 2.0F) < Math.abs(diffX)) {
            // Example with touchSlop 16: diffX 10 and diffY 6 pass both tests (10 > 4 and 3 < 10),
            // so the gesture is left to the children. The test is skipped while a drag is already
            // under way.
            return false;
        }
        ObservableListView listView = (ObservableListView) this.fragment.getCurrentScrollView();
        // With no current list there is nothing to coordinate with, so dragging is cleared and the
        // gesture is let go.
        if (listView == null) {
            this.fragment.dragging = false;
            return false;
        }
        int i = this.fragment.headerHeight;
        int j = (int) com.nineoldandroids.view.ViewHelper.getTranslationY(this.fragment.interceptionLayout);
        // A negative diffY is an upward finger move and a positive one is downward; zero sets
        // neither flag.
        int scrollingUp = diffY < 0.0F ? 1 : 0;
        int scrollingDown =  0.0F < diffY ? 1 : 0;
        if (scrollingDown != 0) {
            // Pulling down is taken only while the layout is shifted up (j < 0) and the list shows
            // its first item, so the list scrolls back to its top before the header returns.
            if ((j < 0) && (listView.getFirstVisiblePosition() == 0)) {
                this.fragment.dragging = true;
                return true;
            }
        } else if ((scrollingUp != 0) && (-i < j)) {
            this.fragment.dragging = true;
            return true;
        }
        this.fragment.dragging = false;
        return false;
    }

    @Override
    public void onDownMotionEvent(MotionEvent ev) {
        // Stores the first pointer's id so the release reads velocity for that pointer.
        this.fragment.selectedPosition = ev.getPointerId(0);
        // Stops any running fling so the finger takes over from the current offset.
        this.fragment.scroller.forceFinished(true);
        // The tracker is obtained once and cleared on later presses.
        if (this.fragment.velocityTracker == null) {
            this.fragment.velocityTracker = VelocityTracker.obtain();
        } else {
            this.fragment.velocityTracker.clear();
        }
        // onMoveMotionEvent shifts events by how far the layout has moved since this point, so the tracker
        // sees screen motion even though the layout itself moves.
        this.fragment.scrollOffset = com.nineoldandroids.view.ViewHelper.getTranslationY(this.fragment.interceptionLayout);
        this.fragment.velocityTracker.addMovement(ev);
    }

    @Override
    public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
        int i = this.fragment.headerHeight;
        // The new translation is the current one plus diffY, clamped to the range -headerHeight to
        // 0. For example, with headerHeight 200, a current -50 and diffY 80, the sum 30 clamps to
        // 0.
        float f = ScrollUtils.getFloat(com.nineoldandroids.view.ViewHelper.getTranslationY(this.fragment.interceptionLayout) + diffY, -i, 0.0F);
        // Works on a copy so that the original event is left unshifted for whatever receives it
        // next.
        MotionEvent shiftedEvent = MotionEvent.obtainNoHistory(ev);
        shiftedEvent.offsetLocation(0.0F, f - this.fragment.scrollOffset);
        this.fragment.velocityTracker.addMovement(shiftedEvent);
        this.fragment.translateHeader(f);
        // A downward step of more than 5 pixels sets draggedDown on the layout; nothing here
        // clears it.
        if (diffY > 5) {
            this.fragment.interceptionLayout.draggedDown = true;
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(MotionEvent ev) {
        this.fragment.dragging = false;
        if (this.fragment.velocityTracker != null) {
            // Velocity is in pixels per second and capped at maxFlingVelocity.
            this.fragment.velocityTracker.computeCurrentVelocity(1000, this.fragment.maxFlingVelocity);
            int i = (int) this.fragment.velocityTracker.getYVelocity(this.fragment.selectedPosition);
            // Reset to -1 once the velocity has been read.
            this.fragment.selectedPosition = -1;
            this.fragment.scroller.forceFinished(true);
            int j = (int) com.nineoldandroids.view.ViewHelper.getTranslationY(this.fragment.interceptionLayout);
            int k = -this.fragment.headerHeight;
            // Flings only along y, starting from the current translation and bounded to the range
            // -headerHeight to 0.
            this.fragment.scroller.fling(0, j, 0, i, 0, 0, k, 0);
            // new Handler() binds to the calling thread's looper, which for touch events is the UI
            // thread.
            new Handler().post(new FlingRunnable(this));
        }
    }
}
