/*
 * Moves FindingFragment's header by intercepting vertical drags on its
 * TouchInterceptionFrameLayout. shouldInterceptTouchEvent uses drag direction, the layout's
 * translationY and the list's position to decide when to take a gesture; down resets the scroller
 * and velocity tracker; move shifts the layout; up flings it and posts updateScroll. These
 * callbacks share the fragment's dragging, velocityTracker, scroller, lastTouchY and selectedIndex
 * fields, so a down event must come before any move.
 */
package com.peldator.main.faxian;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.nineoldandroids.view.ViewHelper;
import com.peldator.views.TouchInterceptionFrameLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

class ScrollTouchListener implements TouchInterceptionFrameLayout.ScrollInterceptionListener {
	final FindingFragment fragment;
	
	ScrollTouchListener(FindingFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean shouldInterceptTouchEvent(MotionEvent motionEvent, boolean pullingDown, float distanceX, float distanceY) {
		// Mostly horizontal moves are not intercepted unless a drag is already running
		if (!fragment.dragging && fragment.touchSlop / 4 < Math.abs(distanceX) && Math.abs(distanceY / 2) < Math.abs(distanceX)) {
			return false;
		}
		ObservableListView scrollable = (ObservableListView) fragment.getCurrentScrollable();
		if (scrollable == null) {
			fragment.dragging = false;
			return false;
		}
		// The layout's translationY stays between -headerHeight and 0; with headerHeight 200 it
		// runs from -200 to 0.
		int totalScrollY = fragment.headerHeight;
		int currentScrollY = (int) ViewHelper.getTranslationY(fragment.interceptionLayout);
		boolean scrollingUp = distanceY < 0;
		boolean scrollingDown = 0 < distanceY;
		if (scrollingDown) {
			// A downward drag is taken only while the layout is shifted up and the list shows its
			// first item, so until then the list scrolls itself.
			if (currentScrollY < 0 && scrollable.getFirstVisiblePosition() == 0) {
				fragment.dragging = true;
				return true;
			}
		} else if (scrollingUp) {
			if (-totalScrollY < currentScrollY) {
				fragment.dragging = true;
				return true;
			}
		}
		fragment.dragging = false;
		return false;
	}

	@Override
	public void onDownMotionEvent(MotionEvent motionEvent) {
		fragment.selectedIndex = motionEvent.getPointerId(0);
		fragment.scroller.forceFinished(true);
		if (fragment.velocityTracker == null) {
			fragment.velocityTracker = VelocityTracker.obtain();
		} else {
			fragment.velocityTracker.clear();
		}
		fragment.lastTouchY = ViewHelper.getTranslationY(fragment.interceptionLayout);
		fragment.velocityTracker.addMovement(motionEvent);
	}

	@Override
	public void onMoveMotionEvent(MotionEvent motionEvent, float diffX, float diffY) {
		int top = fragment.headerHeight;
		// The new translation is the old one plus diffY, clamped to -headerHeight..0; with
		// headerHeight 200, translation -150 and diffY -80 give -200.
		float translationY = ScrollUtils.getFloat(ViewHelper.getTranslationY(fragment.interceptionLayout) + diffY, -top, 0);
		MotionEvent e = MotionEvent.obtainNoHistory(motionEvent);
		e.offsetLocation(0, translationY - fragment.lastTouchY);
		fragment.velocityTracker.addMovement(e);
		fragment.delegateScroll(translationY);
		if (diffY > 5) {
			fragment.interceptionLayout.draggedDown = true;
		}
	}

	@Override
	public void onUpOrCancelMotionEvent(MotionEvent motionEvent) {
		fragment.dragging = false;
		if (fragment.velocityTracker != null) {
			// finish scrolling
			fragment.velocityTracker.computeCurrentVelocity(1000, fragment.maxVelocity);
			// Velocity is in pixels per second (units of 1000), capped at maxVelocity, and read
			// for the pointer recorded on the down event.
			int distance = (int) fragment.velocityTracker.getYVelocity(fragment.selectedIndex);
			fragment.selectedIndex = -1;
			fragment.scroller.forceFinished(true);
			int currentScrollY = (int) ViewHelper.getTranslationY(fragment.interceptionLayout);
			int maxScrollY = 0;
			int totalScrollY = -fragment.headerHeight;
			// The fling starts at the current translation with that velocity and is bounded to
			// -headerHeight..0.
			fragment.scroller.fling(0, currentScrollY, 0, distance, 0, 0, totalScrollY, maxScrollY);
			Handler handler = new Handler();
			handler.post(new ScrollSettleRunnable(this));
		}
	}

}
