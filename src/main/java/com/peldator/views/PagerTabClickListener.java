/*
 * On a tab click, switching to another tab first recolours the currently shown tab through
 * changeTabColor, then moves the pager. Clicking the current tab calls tabReselectedListener
 * instead, if one is set.
 */
package com.peldator.views;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip tabStrip;
	final int position;
	PagerTabClickListener(PagerSlidingTabStrip tabStrip,int pos){
		this.tabStrip = tabStrip;
		this.position = pos;
	}
	
	@Override
	public void onClick(View v) {
		if (tabStrip.pager.getCurrentItem() != position) {
			View v2 = tabStrip.tabsContainer.getChildAt(tabStrip.pager.getCurrentItem());
			tabStrip.changeTabColor(v2);
			tabStrip.pager.setCurrentItem(position);
		} else {
			if (tabStrip.tabReselectedListener != null) {
				tabStrip.tabReselectedListener.onTabReselected(position);
			}
		}
	}
}
