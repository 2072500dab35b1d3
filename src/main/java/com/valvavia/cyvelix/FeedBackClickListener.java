/*
 * Click listener that opens FeedBackActivity, using the child activity's activity field as the
 * intent context and starting it through the child activity.
 */
package com.valvavia.cyvelix;

import android.content.Intent;
import android.view.View;

class FeedBackClickListener implements View.OnClickListener {
  final HelpCenterTypeChildActivity activity;

  FeedBackClickListener(HelpCenterTypeChildActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.activity, FeedBackActivity.class);
    activity.startActivity(intent);
  }
}
