/*
 * Closes the chat activity when the exit reminder is confirmed; cancelling does nothing.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.RemindDialog;

class ChatExitDialogListener implements RemindDialog.ActionListener {

  final ChatActivity activity;

  ChatExitDialogListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override public void onConfirm() {
    activity.finish();
  }

  @Override public void onCancel() {

  }
}
