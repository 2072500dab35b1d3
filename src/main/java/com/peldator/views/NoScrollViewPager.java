/*
 * ViewPager whose swipe paging can be turned off. When noScroll is true, which is the default, it
 * neither intercepts nor handles touches, so pages change only through setCurrentItem.
 */
package com.peldator.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可不滑动的viewpager
 */
public class NoScrollViewPager extends ViewPager {
	private boolean noScroll = true;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Passing true turns swiping off and false brings back ViewPager's normal touch handling.
	 */
	public void setScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch unconsumed, so it goes on to the children and parents.
		if (noScroll) {
			return false;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (noScroll) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	// 切換標籤
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}
}
