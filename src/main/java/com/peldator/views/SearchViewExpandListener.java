/*
 * Animator callbacks for showing the search UI, the counterpart of the collapse listener, which
 * report the start and end to the transition listener.
 */
package com.peldator.views;

import com.nineoldandroids.animation.Animator;

class SearchViewExpandListener implements Animator.AnimatorListener {

	final SearchView searchView;

	SearchViewExpandListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		if (searchView.transitionListener != null) {
			searchView.transitionListener.onSearchShowStart();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {
		if (searchView.transitionListener != null) {
			searchView.transitionListener.onSearchShowEnd();
		}
		// The search layout and keyboard appear only once the expand animation ends, after the end
		// callback has run.
		searchView.setSearchLayoutVisible(true);
		searchView.showKeyboard();
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}
}
