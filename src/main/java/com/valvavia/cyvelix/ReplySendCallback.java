/*
 * Handles the result of sending a reply and takes the adapter's last item as the comment that was
 * sent.
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;
import com.cyvelix.model.Comment;
import com.cyvelix.model.SendStatus;

class ReplySendCallback implements ResponseCallback {

    final FeedBackDetailsActivity activity;

    ReplySendCallback(FeedBackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        Comment comment = activity.adapter.getComment(activity.adapter.getCount() - 1);
        activity.imageContainer.removeAllViews();
        activity.selectedFiles.clear();
        // No JSON parsing is done here: any body containing the text "error" marks the comment
        // failed, otherwise it is marked sent. Thumbnails and selected files are cleared in both
        // cases.
        if (!response.contains("error"))
            comment.setMessageStatu(SendStatus.SUCCESS);
        else
            comment.setMessageStatu(SendStatus.FAILED);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String errorMsg) {
        // A failure only marks the last comment failed; the selected files and thumbnails are
        // kept.
        Comment comment = activity.adapter.getComment(activity.adapter.getCount() - 1);
        comment.setMessageStatu(SendStatus.FAILED);
        activity.adapter.notifyDataSetChanged();
    }
}
