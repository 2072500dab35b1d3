/*
 * Resizes the list's header image while the user drags past the list edge, acting only on
 * touch-driven over-scroll while the image is at or below imageMaxHeight. Pulling down (negative
 * deltaY) grows the image by half the drag, capped at imageMaxHeight. Pushing up shrinks it by the
 * full drag, floored at imageHeight.
 */
package com.peldator.views;

class ExpandableOverScrollListener implements ParallaxScollExpandableListView.OnOverScrollListener {
	final ParallaxScollExpandableListView listView;

	ExpandableOverScrollListener(
			ParallaxScollExpandableListView listView) {
		this.listView = listView;
	}
	
	@Override
	public boolean onOverScroll(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		if (listView.imageView.getHeight() <= listView.imageMaxHeight
				&& isTouchEvent) {
			if (deltaY < 0) {
				if (listView.imageView.getHeight()
						- deltaY / 2 >= listView.imageHeight) {
					// Growth is half the drag with integer division, e.g. height 300 and deltaY
					// -40 give 320, or imageMaxHeight if that is smaller.
					listView.imageView.getLayoutParams().height = listView.imageView
							.getHeight()
							- deltaY
							/ 2 < listView.imageMaxHeight ? listView.imageView.getHeight()
							- deltaY
							/ 2
							: listView.imageMaxHeight;
					listView.imageView.requestLayout();
				}
			} else {
				if (listView.imageView.getHeight() > listView.imageHeight) {
					listView.imageView.getLayoutParams().height = listView.imageView
							.getHeight()
							- deltaY > listView.imageHeight ? listView.imageView.getHeight()
							- deltaY : listView.imageHeight;
					listView.imageView.requestLayout();
					// Only the shrink case consumes the event; growth returns false.
					return true;
				}
			}
		}
		return false;
	}
}
