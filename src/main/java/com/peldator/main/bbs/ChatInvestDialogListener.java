/*
 * Confirming the invest dialog hands off to the activity to save and send; cancelling dismisses
 * the activity's dialog when one is held.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.ChatInvestDialog;

class ChatInvestDialogListener implements ChatInvestDialog.Listener {

  final ChatActivity activity;

  ChatInvestDialogListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override public void onConfirm() {
    activity.saveInvestAndSend();
  }

  @Override public void onCancel() {
    if (null != activity.investDialog) {
      activity.investDialog.dismiss();
    }
  }
}
