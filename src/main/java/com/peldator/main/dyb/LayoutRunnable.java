/*
 * Sets the interception layout's height to the content view's height plus headerHeight, then
 * re-syncs the header position. It reads measured heights, so it is only useful after layout has
 * run.
 */
package com.peldator.main.dyb;

import android.widget.FrameLayout;

import com.peldator.R;

class LayoutRunnable implements Runnable{
	final BBSPlateActivity activity;
	
	LayoutRunnable(BBSPlateActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)activity.interceptionLayout.getLayoutParams();
		int height = activity.findViewById(R.id.content).getHeight();
		lp.height = height + activity.headerHeight;
		activity.interceptionLayout.requestLayout();
		activity.syncHeaderPosition();
	}

}
