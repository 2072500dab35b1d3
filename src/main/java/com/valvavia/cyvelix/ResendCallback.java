/*
 * Handles the result of resending one comment and reaches the activity through
 * ResendConfirmListener and ResendMessageListener. On success it clears the selected files and
 * thumbnails. A body containing the text "error" still marks the comment failed. A failure only
 * sets the failed status and leaves the files as they are.
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;
import com.cyvelix.model.Comment;
import com.cyvelix.model.SendStatus;

class ResendCallback implements ResponseCallback {
    final ResendConfirmListener parent;
    private final Comment ticket;

    ResendCallback(ResendConfirmListener parent, Comment ticket) {
        this.parent = parent;
        this.ticket = ticket;
    }

    @Override
    public void onSuccess(String response) {
        parent.listener.activity.selectedFiles.clear();
        parent.listener.activity.imageContainer.removeAllViews();
        if (!response.contains("error"))
            ticket.setMessageStatu(SendStatus.SUCCESS);
        else
            ticket.setMessageStatu(SendStatus.FAILED);
        parent.listener.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errorMsg) {
        ticket.setMessageStatu(SendStatus.FAILED);
        parent.listener.activity.adapter.notifyDataSetChanged();

    }
}
