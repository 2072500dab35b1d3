/*
 * Reacts to edits in the search field by toggling the clear button, then passing the new text to
 * the transition listener and afterwards to the search listener.
 */
package com.peldator.views;

import android.text.Editable;
import android.text.TextWatcher;

class SearchViewTextWatcher implements TextWatcher {
	final SearchView searchView;

	SearchViewTextWatcher(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Nothing runs, not even the search listener, when there is no transition listener or
		// ignoreTextChange is set.
		if (searchView.transitionListener != null && !searchView.ignoreTextChange) {
			// 8 is View.GONE and 0 is View.VISIBLE. Non-empty text shows a gone clear button, and
			// empty text hides the button unless it is already GONE.
			if (editable.toString().equals("") && searchView.clearButton.getVisibility() != 8) {
				searchView.clearButton.setVisibility(8);
			} else if (searchView.clearButton.getVisibility() == 8) {
				searchView.clearButton.setVisibility(0);
			}
			searchView.transitionListener.onSearchTextChanged(editable.toString());
			if (searchView.searchListener != null) {
				searchView.searchListener.onSearchTextChanged(editable.toString());
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
