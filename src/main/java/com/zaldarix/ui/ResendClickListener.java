/*
 * Dialog button that resends a text message. It takes the message at the carried position out of
 * the list, may drop the date entry just before it, and then sends the text again.
 */
package com.zaldarix.ui;

import android.text.TextUtils;

import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.StatusResult;
import com.zaldarix.util.LogUtils;
import com.zaldarix.view.ChatDialog;

class ResendClickListener implements ChatDialog.DialogButtonListener {

    final ZaldaRixActivity activity;
    private final StatusResult message;

    ResendClickListener(final ZaldaRixActivity activity, StatusResult message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(final ChatDialog mChatDialog) {
        mChatDialog.dismiss();
        final int position = (int) message.getObject();
        final ChatMessageRecord resendMessage = (ChatMessageRecord) activity.messages
                .get(position);
        LogUtils.infoWithTag("KF5", "重发的消息内容" + resendMessage.getMessage());
        activity.messages.remove(resendMessage);
        // Once the message is removed, position - 1 is still the entry just before it, so position
        // must be at least 1.
        final ChatMessageRecord preMessage = (ChatMessageRecord) activity.messages
                .get(position - 1);
        ChatMessageRecord nextMessage = null;
        if (activity.messages.size() > position + 1) {
            nextMessage = (ChatMessageRecord) activity.messages.get(position + 1);
        }
        // Both branches apply the same rule: a date entry before the message is removed, and its
        // time passed to the service, only when that entry is more than 120000 ms (two minutes)
        // old.
        if (nextMessage != null
                && TextUtils.equals("date", nextMessage.getType())) {
            if (TextUtils.equals("date", preMessage.getType())) {
                final long time = preMessage.getCreated();
                final long currentTime = System.currentTimeMillis();
                // For example, a date entry created 150000 ms ago is past the limit and is
                // removed, while one created 60000 ms ago stays.
                final boolean isOverTime = currentTime - time > 120000L;
                if (isOverTime) {
                    activity.messages.remove(preMessage);
                    activity.messageService.updateMessageTime(
                            preMessage.getValue(), preMessage.getCreated());
                }
            }
        } else {
            if (TextUtils.equals("date", preMessage.getType())) {
                final long time = preMessage.getCreated();
                final long currentTime = System.currentTimeMillis();
                final boolean isOverTime = currentTime - time > 120000L;
                if (isOverTime) {
                    activity.messages.remove(preMessage);
                    activity.messageService.updateMessageTime(
                            preMessage.getValue(), preMessage.getCreated());
                }
            }
        }
        // The text goes out under its original tag value, not a new one.
        activity.sendTextWithTag(resendMessage.getMessage(), resendMessage.getValue());
    }
}
