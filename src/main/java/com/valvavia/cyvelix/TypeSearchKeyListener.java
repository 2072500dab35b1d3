/*
 * Enter-key handler for the search box on the help-center type screen. Text that is blank or only
 * spaces is cleared and a toast asks for input. Otherwise the keyboard is hidden and searchHelp
 * runs. It returns false, so the key event still goes on to the view's default handling.
 */
package com.valvavia.cyvelix;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.cyvelix.utils.MissingResourceReporter;

class TypeSearchKeyListener implements View.OnKeyListener {

    final HelpCenterTypeActivity activity;

    TypeSearchKeyListener(HelpCenterTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key down runs this, once per press.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.equals(activity.searchEditText.getText().toString(), null) || TextUtils.equals(activity.searchEditText.getText().toString().trim(), "")) {
                // Clearing the box removes leftover spaces, so "   " becomes empty.
                activity.searchEditText.setText("");
                MissingResourceReporter.showToast(activity.activity, "请输入搜索内容...");
            } else {
                MissingResourceReporter.hideKeyboard(activity.activity, activity.searchEditText);
                activity.searchHelp();
            }
        }
        return false;
    }

}
