/*
 * Relays ViewPager page events to a SpringIndicator and to the indicator's optional extra page
 * listener, which is null-checked before each call.
 */
package com.peldator.views;

import android.support.v4.view.ViewPager;

 class SpringIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {

	final SpringIndicator indicator;

	SpringIndicatorPageListener(SpringIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// The indicator updates itself before the extra listener hears of the selection.
		indicator.onPageSelected(position);
		if (indicator.pageChangeListener != null) {
			indicator.pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Scroll offsets go to the indicator, which passes them on to the extra listener.
		indicator.applyPageScroll(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Scroll state changes skip the indicator and go only to the extra listener.
		super.onPageScrollStateChanged(state);
		if (indicator.pageChangeListener != null) {
			indicator.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

}
