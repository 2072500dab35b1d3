package com.valvavia.cyvelix;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.cyvelix.utils.MissingResourceReporter;

class SearchKeyListener2 implements View.OnKeyListener {

    final HelpCenterActivity activity;

    SearchKeyListener2(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 66 is KeyEvent.KEYCODE_ENTER. The action is not checked, so both key down and key up run
        // this.
        if (keyCode == 66) {
            // Blank input only clears the field and makes no search.
            if (TextUtils.equals(activity.searchEditText.getText().toString(), null) || TextUtils.equals(activity.searchEditText.getText().toString().trim(), "")) {
                activity.searchEditText.setText("");
            } else {
                MissingResourceReporter.hideKeyboard(activity.activity, activity.searchEditText);
                activity.searchHelp();
            }
        }
        // Returning false leaves the key for default handling.
        return false;
    }
}
