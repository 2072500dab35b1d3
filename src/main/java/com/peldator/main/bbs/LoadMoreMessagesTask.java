/*
 * Loads older chat messages from the local store. It pages back from the oldest message in the
 * adapter, or from the newest stored one when the list is empty, and adds them to the adapter.
 * loadMore turns off once a page comes back short or empty. After that, or while isLoading is set,
 * a run only shows the no-more-messages toast. The refresh spinner stops on every path.
 */
package com.peldator.main.bbs;

import android.widget.Toast;

import com.peldator.R;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Loads older messages of the conversation from the local database into the adapter.
 */
class LoadMoreMessagesTask implements Runnable {

  final ChatActivity activity;

  LoadMoreMessagesTask(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (!activity.isLoading && activity.loadMore) {
      List<EMMessage> messages;
      try {
        if (activity.adapter.getMessages().size() > 0) {
          messages = activity.conversation
              .loadMoreMsgFromDB(
                  activity.adapter.getMessages().get(0).getMessage().getMsgId(),
                  activity.pageSize);
        } else {
          messages = activity.conversation.loadMoreMsgFromDB(null, activity.pageSize);
        }
      } catch (Exception e) {
        // A store failure leaves loadMore as it was, so a later pull tries again.
        activity.binding.refreshLayout.setRefreshing(false);
        return;
      }
      if (messages.size() > 0) {
        activity.adapter.addMoreMessage(messages);
        activity.scrollToPosition(messages.size() - 1);
        // A short page means the store is exhausted, e.g. pageSize 20 returning 7 stops further
        // loads, while exactly 20 leaves loadMore on.
        if (messages.size() != activity.pageSize) {
          activity.loadMore = false;
        }
      } else {
        activity.loadMore = false;
      }
      activity.isLoading = false;
    } else {
      Toast.makeText(activity,
          activity.getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
    }
    activity.binding.refreshLayout.setRefreshing(false);
  }
}
