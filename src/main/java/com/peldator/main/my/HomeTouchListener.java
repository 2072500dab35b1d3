/*
 * Drives the collapsing header of UserHomeActivity from touches on its interception layout.
 * shouldInterceptTouchEvent decides whether a vertical drag moves the header or goes to the
 * current list. The down and move handlers translate the header while feeding a VelocityTracker,
 * and release starts a Scroller fling and posts updateScroll. All state lives on the activity
 * (isDragging, currentTab, touchY, tracker, scroller), so onDownMotionEvent must run before any
 * move event.
 */
package com.peldator.main.my;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.peldator.views.TouchInterceptionFrameLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

class HomeTouchListener implements TouchInterceptionFrameLayout.ScrollInterceptionListener {

	final UserHomeActivity activity;
	
    HomeTouchListener(UserHomeActivity userHomeActivity) {
        this.activity = userHomeActivity;
    }

    @Override
	public boolean shouldInterceptTouchEvent(
			MotionEvent mv, boolean moving, float diffX, float diffY) {
		if (!activity.isDragging) {
			// A mostly sideways move is left alone: with touchSlop 16, diffX 10 and diffY 6 give
			// 10 > 4 and 3 < 10, so nothing is intercepted.
			if ((activity.touchSlop / 4) < Math.abs(diffX) && Math.abs(diffY / 2) < Math.abs(diffX)) {
				return false;
			}
		}

		final ObservableListView listView = (ObservableListView) activity.getCurrentListView();
		if (listView == null) {
			activity.isDragging = false;
			return false;
		}

		// If interceptionLayout can move, it should intercept.
		// And once it begins to move, intercepted scrolling will end.
		final int translationY = (int) com.nineoldandroids.view.ViewHelper.getTranslationY(activity.binding.touchLayout);
		final boolean scrollingUp = 0 < diffY;
		final boolean scrollingDown = diffY < 0;
		// offset is how far the header may collapse: with headerHeight 300 and actionBarHeight 100
		// it is 200, so drags keep translationY between -200 and 0.
		int offset = activity.headerHeight - activity.actionBarHeight;
		if (scrollingUp) {
			// Positive diffY pulls the header back only while it is partly hidden and the list
			// already shows its first item, so the list reaches its top first.
			if (translationY < 0 && listView.getFirstVisiblePosition() == 0) {
				activity.isDragging = true;
				return true;
			}
		} else if (scrollingDown) {
			// Negative diffY is intercepted until the header is fully collapsed: with offset 200,
			// translationY -150 intercepts and -200 does not.
			if (-offset< translationY) {
				activity.isDragging = true;
				return true;
			}
		}
		activity.isDragging = false;
		return false;
	}

    @Override
	public void onDownMotionEvent(MotionEvent ev) {
    	
        activity.currentTab = ev.getPointerId(0);
        activity.scroller.forceFinished(true);
        if (activity.velocityTracker == null) {
        	activity.velocityTracker = VelocityTracker.obtain();
        } else {
        	activity.velocityTracker.clear();
        }
        activity.touchY = com.nineoldandroids.view.ViewHelper.getTranslationY(activity.binding.touchLayout);
        activity.velocityTracker.addMovement(ev);
	}

    @Override
	public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
		final float currentY = com.nineoldandroids.view.ViewHelper.getTranslationY(activity.binding.touchLayout);

		int offset = activity.headerHeight - activity.actionBarHeight;
		// Clamping keeps the header in range: with offset 200, currentY -190 plus diffY -20 gives
		// -210, which is held at -200.
		float y = ScrollUtils.getFloat(currentY + diffY, -offset, 0);
		final MotionEvent e = MotionEvent.obtainNoHistory(ev);
		e.offsetLocation(0, y - activity.touchY);
		activity.velocityTracker.addMovement(e);
		activity.applyHeaderOffset(y);
		// Mark the content as dragged once the downward move passes the threshold
		if(diffY > 5)
			activity.binding.touchLayout.draggedDown = true;
	}

    @Override
	public void onUpOrCancelMotionEvent(MotionEvent ev) {
		activity.isDragging = false;
		if (activity.velocityTracker != null) {
			activity.velocityTracker.computeCurrentVelocity(1000, activity.maxFlingVelocity);
			final int velocity = (int) activity.velocityTracker.getYVelocity(activity.currentTab);
			activity.currentTab = -1;

			activity.scroller.forceFinished(true);
			final int startY = (int) com.nineoldandroids.view.ViewHelper.getTranslationY(activity.binding.touchLayout);
			final int maxY = -activity.headerHeight;
			// The fling starts at the current translation with the release velocity in pixels per
			// second, capped by maxFlingVelocity, and is bounded between -headerHeight and 0.
			activity.scroller.fling(0, startY, 0, velocity, 0, 0, maxY, 0);
			new Handler().post(new HomeFlingRunnable(HomeTouchListener.this));
		}
	}
}
