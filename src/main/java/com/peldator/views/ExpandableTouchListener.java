/*
 * On finger lift, animates the header image back to imageHeight over 300 ms if it is taller than
 * imageHeight - 1. If it was also taller than 1.15 times defaultImageHeight, it notifies
 * refreshListener through onOverScroll.
 */
package com.peldator.views;

import android.view.MotionEvent;

class ExpandableTouchListener implements ParallaxScollExpandableListView.OnTouchUpListener{
	
	final ParallaxScollExpandableListView listView;
	
	ExpandableTouchListener(ParallaxScollExpandableListView listView){
		this.listView = listView;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (listView.imageHeight - 1 < listView.imageView.getHeight()) {
				com.peldator.views.ParallaxScollExpandableListView.HeightAnimation animation = listView.new HeightAnimation(
						listView.imageView, listView.imageHeight);
				animation.setDuration(300);
				listView.imageView.startAnimation(animation);
				// For example, a defaultImageHeight of 400 needs a height above 460 to notify.
				if (listView.imageView.getHeight() > listView.defaultImageHeight * 1.15f
						&& listView.refreshListener != null) {
					listView.refreshListener.onOverScroll();
				}
			}
		}
	}
}
