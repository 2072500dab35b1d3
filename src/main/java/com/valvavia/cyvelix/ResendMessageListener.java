/*
 * Long-press handler on the detail comment list. Only a comment whose status is FAILED opens a
 * confirm dialog, and its second button starts the resend through ResendConfirmListener. The
 * method returns true, so every long press counts as handled, whatever the comment's status.
 */
package com.valvavia.cyvelix;

import android.view.View;
import android.widget.AdapterView;

import com.zaldarix.view.ChatDialog;
import com.cyvelix.model.Comment;
import com.cyvelix.model.SendStatus;

class ResendMessageListener implements AdapterView.OnItemLongClickListener {

    final FeedBackDetailsActivity activity;

    ResendMessageListener(FeedBackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Comment comment = activity.adapter.getComment(position);
        if (comment.getMessageStatus() == SendStatus.FAILED) {
            new ChatDialog(activity.activity).setTitle("温馨提示")
                    .setMessage("是否重新发送?").setPrimaryButton("取消", null)
                    .setSecondaryButton("确定", new ResendConfirmListener(this, comment)).show();
        }
        return true;
    }
}
