package com.peldator.main.bbs;

import android.view.MotionEvent;
import android.view.View;

/**
 * On touch down hides the keyboard; the input panel is hidden too when no keyboard is showing.
 */
class ChatTouchListener implements View.OnTouchListener {

  final ChatActivity activity;

  ChatTouchListener(ChatActivity activity) {
    this.activity = activity;
  }

  /**
   * Consumes only ACTION_DOWN by returning true. Other actions return false and pass on.
   */
  @Override public boolean onTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      activity.binding.getViewModel().getKeyboardDetector().onBackPressed();
      // showKeyboard is set by layout changes, so the panel is hidden only when no keyboard was
      // detected as open.
      if (!activity.binding.getViewModel().getShowKeyboard()) {
        activity.binding.getViewModel().getKeyboardDetector().hidePluginPanel(false);
      }
      return true;
    }
    return false;
  }
}
