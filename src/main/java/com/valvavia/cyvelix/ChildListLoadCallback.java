/*
 * Response callback for a help list request: either outcome closes the activity's progress dialog,
 * and only a success hands the response body to parseHelpList.
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;

class ChildListLoadCallback implements ResponseCallback {
  final HelpCenterTypeChildActivity activity;

  ChildListLoadCallback(HelpCenterTypeChildActivity activity){
    this.activity = activity;
  }

  @Override
  public void onSuccess(String json) {
    activity.dismissDialog();
    activity.parseHelpList(json);
  }

  @Override
  public void onFailure(String statusCode) {
    activity.dismissDialog();
  }
}
