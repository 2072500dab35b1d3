/*
 * Handles the reply to a post list request: the activity's dialog is dismissed on both outcomes,
 * and only a success parses the reply into its help list.
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;

class ChildPostsLoadCallback implements ResponseCallback {
  final HelpCenterTypeChildActivity activity;

  ChildPostsLoadCallback(HelpCenterTypeChildActivity activity){
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    activity.dismissDialog();
    activity.parseHelpList(response);
  }

  @Override
  public void onFailure(String statusCode) {
    activity.dismissDialog();
  }
}
