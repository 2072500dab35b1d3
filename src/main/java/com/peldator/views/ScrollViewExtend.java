/*
 * Sums the absolute x and y movement since the last down event. Once horizontal travel is larger
 * than vertical, it declines to intercept, so the child keeps the gesture. Otherwise ScrollView
 * decides as usual.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that leaves mostly horizontal drags to its children.
 */
public class ScrollViewExtend extends ScrollView {

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float xDistance, yDistance, lastX, lastY;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = event.getX();
			final float curY = event.getY();

			// Travel is summed across moves, not taken from a single step: moves of (+10,+3) then
			// (-8,+4) give x 18 and y 7, so the drag stays with the child.
			xDistance += Math.abs(curX - lastX);
			yDistance += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;

			if (xDistance > yDistance) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(event);
	}
}
