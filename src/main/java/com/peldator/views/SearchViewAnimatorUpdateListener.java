/*
 * Forwards each animation frame's value to the SearchView's transition listener, choosing the
 * search or normal direction from the searching flag at that frame.
 */
package com.peldator.views;

import com.nineoldandroids.animation.ValueAnimator;

class SearchViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SearchView searchView;

	SearchViewAnimatorUpdateListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, or this cast throws.
		float v = (Float) animation.getAnimatedValue();
		if (searchView.transitionListener != null) {
			if (searchView.searching) {
				searchView.transitionListener.onSwitchingToSearch(v);
			} else {
				searchView.transitionListener.onSwitchingToNormal(v);
			}
		}
	}
}
