/*
 * Key listener for the search box that runs a search when Enter is pressed; blank or
 * whitespace-only input is cleared and a prompt toast is shown instead.
 */
package com.valvavia.cyvelix;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.cyvelix.utils.MissingResourceReporter;

class SearchKeyListener implements View.OnKeyListener {
  final HelpCenterTypeChildActivity activity;

  SearchKeyListener(HelpCenterTypeChildActivity activity){
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Only the ACTION_DOWN of Enter is handled, so one press searches once rather than again on
    // release; returning false lets the edit text still process the key.
    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (TextUtils.equals(activity.searchEditText.getText().toString(), null) || TextUtils.equals(activity.searchEditText.getText().toString().trim(), "")) {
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
