/*
 * Listens on the help search field. Enter clears a blank entry, or else hides the keyboard and
 * runs the activity's searchHelp.
 */
package com.valvavia.cyvelix;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.cyvelix.utils.MissingResourceReporter;

class HelpCenterSearchKeyListener implements View.OnKeyListener {

    final HelpCenterActivity activity;

    HelpCenterSearchKeyListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key down runs this, once per press.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Blank input only clears the field and makes no search.
            if (TextUtils.equals(activity.searchEditText.getText().toString(), null) || TextUtils.equals(activity.searchEditText.getText().toString().trim(), "")) {
                activity.searchEditText.setText("");
            } else {
                // The keyboard is hidden first, so it is already down when searchHelp runs.
                MissingResourceReporter.hideKeyboard(activity.activity, activity.searchEditText);
                activity.searchHelp();
            }
        }
        // Returning false leaves the key for default handling.
        return false;
    }
}
