/*
 * Shows the chat activity's banned dialog, reached through the owning callback, for any message it
 * receives; the message's code is not checked.
 */
package com.peldator.main.bbs;

import android.os.Handler;
import android.os.Message;

class ActiveCheckHandler implements Handler.Callback {

  final ActiveCheckCallback parent;

  ActiveCheckHandler(ActiveCheckCallback parent) {
    this.parent = parent;
  }

  @Override public boolean handleMessage(Message message) {
    parent.activity.showBannedDialog();
    return false;
  }
}
