/*
 * Applies chat updates on the handler's thread according to the message code. Code 1001 carries
 * one message to append and check for a reply; code 1002 redraws the list and scrolls to the
 * newest message.
 */
package com.peldator.main.bbs;

import android.os.Handler;
import android.os.Message;

import com.hyphenate.chat.EMMessage;

class ChatMessageHandler implements Handler.Callback {

  final ChatActivity activity;

  ChatMessageHandler(ChatActivity activity) {
    this.activity = activity;
  }

  @Override public boolean handleMessage(Message message) {
    if (message.what == 1001) {
      // For 1001, obj must be an EMMessage or this cast throws.
      EMMessage msg = (EMMessage) message.obj;
      activity.adapter.addMessage(msg);
      activity.viewModel.checkStatus(msg);
    } else if (message.what == 1002) {
      activity.adapter.notifyDataSetChanged();
      activity.binding.msgRecycler.scrollToPosition(activity.adapter.getMessages().size() - 1);
    }
    return false;
  }
}
