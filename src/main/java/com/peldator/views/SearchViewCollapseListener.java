/*
 * Animator callbacks for hiding the search UI, which tell the transition listener when the
 * collapse starts and ends.
 */
package com.peldator.views;

import com.nineoldandroids.animation.Animator;

class SearchViewCollapseListener implements Animator.AnimatorListener {

	final SearchView searchView;

	SearchViewCollapseListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		if (searchView.transitionListener != null) {
			searchView.transitionListener.onSearchHideStart();
		}
		// The search layout and keyboard are hidden at the start rather than the end, so they are
		// already gone while the collapse animates.
		searchView.setSearchLayoutVisible(false);
		searchView.hideKeyboard();
	}

	@Override
	public void onAnimationRepeat(Animator animator) {

	}

	@Override
	public void onAnimationEnd(Animator animator) {
		if (searchView.transitionListener != null) {
			searchView.transitionListener.onSearchHideEnd();
		}
	}

	@Override
	public void onAnimationCancel(Animator animator) {

	}

}
