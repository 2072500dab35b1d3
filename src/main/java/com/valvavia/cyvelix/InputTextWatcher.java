/*
 * Tells the feedback activity's handler when the input text switches between blank and non-blank.
 * The pending flag makes message 7 go out once per switch to non-blank text. Blank text clears the
 * flag and sends 8 on each edit that leaves the input blank.
 */
package com.valvavia.cyvelix;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {

    final FeedBackActivity activity;

    InputTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @SuppressLint("NewApi")
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Because of trim, input made only of spaces counts as blank.
        if (text.trim().length() > 0) {
            if (!activity.pending) {
                activity.handler.sendEmptyMessage(7);
                activity.pending = true;
            }
        } else {
            activity.pending = false;
            activity.handler.sendEmptyMessage(8);
        }

    }
}
