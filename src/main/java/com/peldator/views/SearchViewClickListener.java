/*
 * Handles clicks on three SearchView parts, told apart by equality with the cancel button, the
 * shadow layout and the clear button.
 */
package com.peldator.views;

import android.view.View;
import com.peldator.util.LogUtil;

class SearchViewClickListener implements View.OnClickListener {

	final SearchView searchView;

	SearchViewClickListener(SearchView searchView) {
		this.searchView = searchView;
	}

	@Override
	public void onClick(View view) {
		LogUtil.info("SearchView", "mOnClickListener do onClick");
		if (searchView.cancelButton.equals(view)) {
			LogUtil.info("SearchView", "mCancelButton equal");
			// Hiding needs an active search and a search control, but the exit is reported to the
			// listener either way.
			if (searchView.searching && searchView.searchControl != null) {
				searchView.hideSearch();
			}
			if (searchView.searchListener != null) {
				searchView.searchListener.onSearchExit();
			}
		} else if (searchView.shadowLayout.equals(view)) {
			if (searchView.searchListener != null) {
				// Entering needs a search listener, no active search and a search control, and the
				// listener hears of it before enterSearch runs.
				if (!searchView.searching && searchView.searchControl != null) {
					searchView.searchListener.onSearchEnter();
					searchView.enterSearch();
				}
			}
		} else if (searchView.clearButton.equals(view)) {
			LogUtil.debug("vv", "clear");
			searchView.showKeyboard();
			// Clearing goes through setText, so the text watcher sees the empty text.
			searchView.searchEditText.setText("");
		}
	}
}
