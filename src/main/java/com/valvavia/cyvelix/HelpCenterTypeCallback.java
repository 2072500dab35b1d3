/*
 * Response callback for the help center category list: both outcomes close the progress dialog,
 * and a successful body is parsed by parseListResponse under the forums key.
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;

class HelpCenterTypeCallback implements ResponseCallback {
  final HelpCenterTypeActivity activity;

  HelpCenterTypeCallback(HelpCenterTypeActivity activity){
    this.activity = activity;
  }

  @Override
  public void onSuccess(String json) {
    activity.dismissDialog();
    activity.parseListResponse(json, "forums");
  }

  @Override
  public void onFailure(String statusCode) {
    activity.dismissDialog();
  }
}
