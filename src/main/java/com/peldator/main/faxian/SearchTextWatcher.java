/*
 * Text watcher that sends the whole search text to PlatformExposureActivity.onSearchTextChanged
 * after every edit; the before and during callbacks are left empty.
 */
package com.peldator.main.faxian;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the exposed platforms as the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
	final PlatformExposureActivity activity;

	SearchTextWatcher(PlatformExposureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Runs once per change and passes the full current text, not just the span that changed.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		activity.onSearchTextChanged(s.toString());
	}
}
