package com.peldator.views;

import com.b.a.a_2;

class SearchViewCollapseListener implements a_2.a_3 {

	final SearchView searchView;

	SearchViewCollapseListener(SearchView searchView) {
		this.searchView = searchView;
	}

	/**
	 * Unlike expansion, the search layout and keyboard go away at the start, so the collapse
	 * animates without them.
	 */
	@Override
	public void onAnimationStart(a_2 animator) {
		if (searchView.transitionListener != null) {
			searchView.transitionListener.onSwitchToNormalStart();
		}
		searchView.setSearchLayoutVisible(false);
		searchView.hideKeyboard();
	}

	@Override
	public void onAnimationRepeat(a_2 animator) {

	}

	@Override
	public void onAnimationEnd(a_2 animator) {
		if (searchView.transitionListener != null) {
			searchView.transitionListener.onSwitchToNormalEnd();
		}
	}

	@Override
	public void onAnimationCancel(a_2 animator) {

	}

}
