/*
 * Runs once after the tab strip's layout and then unregisters itself with the method the API level
 * provides. It can pad the strip so the first tab sits centred, then applies the paddings. It sets
 * a default scrollOffset and scrolls to and highlights the pager's current tab.
 */
package com.peldator.views;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PagerSlidingTabStrip strip;
	TabStripLayoutListener(PagerSlidingTabStrip strip){
		this.strip = strip;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		View firstTab = strip.tabsContainer.getChildAt(0);			
		
		// removeOnGlobalLayoutListener exists only from JELLY_BEAN (API 16); older versions need
		// the deprecated name.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			removeListenerLegacy();
		} else {
			removeListenerApi16();
		}

		if(strip.centerFirstTab){
			int width = firstTab.getWidth();
			// Half the strip width minus half the first tab, e.g. a 1080 strip and a 200 tab give
			// 440 each side.
			strip.leftPadding = strip.rightPadding = (strip.getWidth()/2 - width/2);
		}	
		
		strip.setPadding(strip.leftPadding, strip.getPaddingTop(), strip.rightPadding, strip.getPaddingBottom());
		// A zero offset is replaced by half the width less left padding, e.g. 540 - 440 = 100.
		if (strip.scrollOffset == 0) {
			strip.scrollOffset = strip.getWidth() / 2 - strip.leftPadding;
		}
		strip.currentPosition = strip.pager.getCurrentItem();
		strip.currentPositionOffset = 0;
		strip.scrollToChild(strip.currentPosition, 0);
		strip.updateSelection(strip.currentPosition);
	}
	
	@SuppressWarnings("deprecation")
	private void removeListenerLegacy() {
		strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void removeListenerApi16() {
		strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
	
}
