/*
 * Lets callers choose how long page-change scrolls take. It does this by swapping ViewPager's
 * private scroller, found through reflection, for a FixedSpeedScroller set to that duration. The
 * duration is stored so reapplyScrollSpeed can install a fresh scroller with it later. Touch
 * interception is also wrapped so an IllegalArgumentException from ViewPager is logged rather than
 * thrown.
 */
package com.peldator.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * ViewPager extension to control page scroll duration while flipping pages
 */
public class ScrollerViewPager extends ViewPager {
	private static final String TAG = ScrollerViewPager.class.getSimpleName();

	/**
	 * Used by reapplyScrollSpeed when fixScrollSpeed has never been called.
	 */
	private int scrollDuration = 1000;

	public ScrollerViewPager(Context context) {
		super(context);
	}

	public ScrollerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void reapplyScrollSpeed() {
		fixScrollSpeed(scrollDuration);
	}

	/**
	 * Overrides the scrolling speed, affects paging animations.
	 */
	public void fixScrollSpeed(int scrollDuration) {
		this.scrollDuration = scrollDuration;
		this.installFixedScroller(scrollDuration);
	}

	/**
	 * Replaces ViewPager's private scroller with one of fixed duration.
	 */
	private void installFixedScroller(int scrollDuration) {
		Field scroller;
		try {
			scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			FixedSpeedScroller scrollerInstance = new FixedSpeedScroller(getContext(), new DecelerateInterpolator(1.5f));
			scrollerInstance.setDuration(scrollDuration);

			// Each call installs a new scroller instance; if the lookup or the assignment throws,
			// the pager keeps the scroller it already had.
			scroller.set(this, scrollerInstance);
		} catch (IllegalAccessException e) {
		} catch (IllegalArgumentException e) {
		} catch (NoSuchFieldException e) {
		} // fail silently
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean flag = false;
		try {
			// If super throws, the event counts as not intercepted (false), so children keep
			// receiving it.
			flag = super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "onInterceptTouchEvent in IllegalArgumentException");
		}
		return flag;

	}
}
