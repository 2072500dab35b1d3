/*
 * Shifts the header container as the root ScrollView scrolls, giving a parallax effect, but only
 * when zoom and parallax are both enabled.
 */
package com.peldator.views;

import android.widget.ScrollView;

class PullToZoomScrollListener implements PullToZoomScrollViewEx.OnScrollChangedListener {
	final PullToZoomScrollViewEx scrollView;

	PullToZoomScrollListener(PullToZoomScrollViewEx scrollView){
		this.scrollView = scrollView;
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (scrollView.isZoomEnabled() && scrollView.isParallaxEnabled()) {
			float headerHeight = scrollView.headerViewHeight
					- scrollView.headerContainer.getBottom();
			// For example, an eventY of 100 inside (0, headerViewHeight) gives scrollTo(0, -65).
			float eventY = headerHeight
					+ ((ScrollView) scrollView.rootView).getScrollY();
			if (eventY > 0 && eventY < scrollView.headerViewHeight) {
				scrollView.headerContainer.scrollTo(0,
						-((int) (0.65 * eventY)));
			} else {
				// Outside that range the offset is reset only if it is not already zero.
				if (scrollView.headerContainer.getScrollY() != 0)
					scrollView.headerContainer.scrollTo(0, 0);
			}
		}
	}
}
