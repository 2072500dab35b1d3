/*
 * A text watcher tied to the chat activity. Only afterTextChanged acts: it reads the whole text on
 * every edit and enables or disables the activity's send label.
 */
package com.zaldarix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the send button only while the input holds more than blanks.
 */
class InputTextWatcher implements TextWatcher {

    final ZaldaRixActivity activity;

    InputTextWatcher(ZaldaRixActivity activity) {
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
        // trim drops leading and trailing whitespace, so a text of three spaces disables the label
        // and " a " enables it.
        activity.sendLabel.setEnabled(s.toString().trim().length() > 0);
    }
}
