/*
 * Confirm button that removes one attachment from the detail screen. It closes the dialog, drops
 * the thumbnail view and removes the matching file from the selected files.
 */
package com.valvavia.cyvelix;

import com.zaldarix.view.ChatDialog;

import java.io.File;

class RemoveAttachmentListener implements ChatDialog.DialogButtonListener {

    final FeedBackDetailsActivity.ImageItemClickListener attachment;

    RemoveAttachmentListener(FeedBackDetailsActivity.ImageItemClickListener attachment) {
        this.attachment = attachment;
    }

    @Override
    public void onClick(ChatDialog dialog) {
        dialog.dismiss();
        attachment.activity.imageContainer.removeView(attachment.itemLayout);
        // A new File is built from the stored path; list removal matches it through File.equals,
        // which compares paths.
        attachment.activity.selectedFiles.remove(new File(attachment.filePath));
    }
}
