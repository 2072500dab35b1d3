package com.valvavia.cyvelix;

import com.zaldarix.view.ChatDialog;

import java.io.File;

class RemoveAttachmentListener implements ChatDialog.DialogButtonListener {

    final FeedBackDetailsActivity.AttachmentItem attachment;

    RemoveAttachmentListener(FeedBackDetailsActivity.AttachmentItem attachment) {
        this.attachment = attachment;
    }

    @Override
    public void onClick(ChatDialog dialog) {
        dialog.dismiss();
        attachment.activity.attachLayout.removeView(attachment.view);
        // Matches by File equality on the abstract path, so an entry holding a different path
        // string stays in the list.
        attachment.activity.attachments.remove(new File(attachment.path));
    }
}
