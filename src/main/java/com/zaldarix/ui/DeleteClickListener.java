/*
 * Dialog button that takes the message at the carried position out of the list and sends it again.
 * A text with a tag goes back through the service under the same tag. An upload whose local file
 * still exists is removed through the service by its tag and sent as a new image message, while a
 * missing file only shows a toast.
 */
package com.zaldarix.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.zaldarix.model.AttachmentInfo;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.StatusResult;
import com.zaldarix.view.ChatDialog;

import java.io.File;

class DeleteClickListener implements ChatDialog.DialogButtonListener {

    final ZaldaRixActivity activity;
    private final StatusResult message;

    DeleteClickListener(final ZaldaRixActivity activity, StatusResult message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(final ChatDialog mChatDialog) {
        mChatDialog.dismiss();
        final int position = (int) message.getObject();
        final ChatMessageRecord tempMessage = (ChatMessageRecord) activity.messages.get(position);
        if (tempMessage != null) {
            String content = tempMessage.getMessage();
            String tag = tempMessage.getValue();
            // Only a record with both non-empty text and a non-empty tag takes the text path; any
            // other record is treated as an attachment, and one without an upload does nothing.
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(tag)) {
                activity.messages.remove(tempMessage);
                // The third argument is the current time in milliseconds, passed as a decimal
                // string.
                activity.messageService.sendCommandWithTag(content, tag, System.currentTimeMillis() + "");
            } else {
                AttachmentInfo attachment = tempMessage.getUpload();
                if (attachment != null) {
                    String filePath = attachment.getLocalPath();
                    File file = new File(filePath);
                    if (file.exists()) {
                        // Order matters here: the item leaves the list, the service drops its
                        // stored copy by tag, and then a fresh send starts from the absolute path.
                        activity.messages.remove(tempMessage);
                        activity.messageService.deleteMessageByTag(tag);
                        activity.sendImageMessage(file.getAbsolutePath());
                    } else {
                        Toast.makeText(activity.hostActivity, "图片不存在", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
