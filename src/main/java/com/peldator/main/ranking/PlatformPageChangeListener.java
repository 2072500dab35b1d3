/*
 * Logs an analytics event when the user settles on the detail pager's second or third page. Scroll
 * callbacks and page 0 trigger nothing.
 */
package com.peldator.main.ranking;

import android.support.v4.view.ViewPager;

import com.peldator.util.ZhugeTracker;

class PlatformPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final PlatformActivity activity;
	
	PlatformPageChangeListener(PlatformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
			
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
	}

	@Override
	public void onPageSelected(int page) {
		// Page indices are zero-based, so 1 is the second tab and 2 the third.
		if (page == 1) {
  			ZhugeTracker.track("排行榜-详情-帖子");
  		} else if (page == 2) {
  			ZhugeTracker.track("排行榜-详情-投友");
  		}
	}

}
