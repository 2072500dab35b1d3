/*
 * Dialog button that copies a chat message's text. The StatusResult it receives carries a list
 * position as its object; that position selects the record in the activity's messages list, whose
 * text is copied to the clipboard before a short confirmation toast.
 */
package com.zaldarix.ui;

import android.widget.Toast;

import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.StatusResult;
import com.zaldarix.util.CommonUtil;
import com.zaldarix.view.ChatDialog;

class CopyClickListener implements ChatDialog.DialogButtonListener {

    final ZaldaRixActivity activity;
    private final StatusResult message;

    CopyClickListener(final ZaldaRixActivity activity, StatusResult message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(final ChatDialog mChatDialog) {
        mChatDialog.dismiss();
        // The object must be an Integer that is a valid index into messages, or the cast or the
        // lookup throws.
        final int position = (int) message.getObject();
        final ChatMessageRecord chatMessage = (ChatMessageRecord) activity.messages.get(position);
        CommonUtil.copyToClipboard(chatMessage.getMessage(), activity.hostActivity);
        Toast.makeText(activity.hostActivity, "已复制", Toast.LENGTH_SHORT).show();
    }
}
