package com.peldator.views;

import com.b.a.a_2;

class SearchViewExpandListener implements a_2.a_3 {

	final SearchView searchView;

	SearchViewExpandListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onAnimationStart(a_2 animator) {
		if (searchView.transitionListener != null) {
			searchView.transitionListener.onSwitchToSearchStart();
		}
	}

	@Override
	public void onAnimationRepeat(a_2 animator) {

	}

	/**
	 * The search layout and keyboard appear only after expansion ends. Cancel and repeat do
	 * nothing here.
	 */
	@Override
	public void onAnimationEnd(a_2 animator) {
		if (searchView.transitionListener != null) {
			searchView.transitionListener.onSwitchToSearchEnd();
		}
		searchView.setSearchLayoutVisible(true);
		searchView.showKeyboard();
	}

	@Override
	public void onAnimationCancel(a_2 animator) {
	}
}
