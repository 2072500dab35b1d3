/*
 * Passes the whole search text to onSearchTextChanged after every edit, including when it is
 * cleared to empty.
 */
package com.peldator.main.finance.fund;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchFundActivity activity;

    SearchTextWatcher(SearchFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.onSearchTextChanged(s.toString());
    }
}
