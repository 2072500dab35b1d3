/*
 * Stretches the activity's container to the content view's height plus the header height, asks for
 * a new layout, then re-syncs the header position. It must run after layout, because getHeight
 * returns 0 before the content view is measured.
 */
package com.peldator.main.ranking;

import android.widget.FrameLayout;

class LayoutHeightRunnable implements Runnable {
		
	final PlatformActivity activity;
	
	LayoutHeightRunnable(PlatformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((FrameLayout.LayoutParams) activity.container.getLayoutParams())
				.height = activity.findViewById(android.R.id.content).getHeight() + activity.headerHeight;
		activity.container.requestLayout();
		activity.syncHeaderPosition();
	}

}
