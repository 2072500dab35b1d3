/*
 * Actions for the feedback reminder dialog: confirming only closes it, while cancelling closes it
 * and starts the activity's background thread.
 */
package com.valvavia.cyvelix;

import com.peldator.dialog.RemindDialog;

class RemindDialogCallback implements RemindDialog.ActionListener {
  final HelpCenterTypeChildActivity activity;

  RemindDialogCallback(HelpCenterTypeChildActivity activity){
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    if (activity.feedbackDialog != null) {
      activity.feedbackDialog.dismiss();
    }
  }

  @Override
  public void onCancel() {
    activity.feedbackDialog.dismiss();
    activity.startBackgroundThread();
  }
}
