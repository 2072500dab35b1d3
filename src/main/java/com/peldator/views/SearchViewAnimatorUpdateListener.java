package com.peldator.views;

import com.b.a.af;

class SearchViewAnimatorUpdateListener implements af.b_2 {

	final SearchView searchView;

	SearchViewAnimatorUpdateListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onAnimationUpdate(af animation) {
		// The animator must produce Float values. The same progress goes to whichever direction
		// the current searching flag selects.
		float v = (Float) animation.u();
		if (searchView.transitionListener != null) {
			if (searchView.searching) {
				searchView.transitionListener.onSwitchingToSearch(v);
			} else {
				searchView.transitionListener.onSwitchingToNormal(v);
			}
		}
	}
}
