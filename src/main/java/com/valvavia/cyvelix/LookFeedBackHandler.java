/*
 * Handler that runs normal dispatch first and then, for message 0, hides the footer's progress bar
 * and collapses the footer.
 */
package com.valvavia.cyvelix;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LookFeedBackHandler extends Handler {
  final LookFeedBackActivity activity;

  LookFeedBackHandler(LookFeedBackActivity activity){
    this.activity = activity;
  }

  @Override
  public void dispatchMessage(Message msg) {
    super.dispatchMessage(msg);
    if (msg.what == 0) {// listview恢复到原来的状态
      activity.footerProgress.setVisibility(View.GONE);
      // The top padding is minus the measured height, e.g. a 60 px footer gets padding -60 and
      // scrolls out of view.
      activity.footerHeight = activity.footerView.getMeasuredHeight();
      activity.footerView.setPadding(0, activity.footerHeight * -1, 0, 0);
    }
  }
}
