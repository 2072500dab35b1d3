package com.peldator.main.dyb;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.bbs.Comment;

/**
 * Same reply targeting as ReplyItemClickListener, but for a list with no header row.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final TimeLineActivity activity;

    CommentItemClickListener(TimeLineActivity paramTimeLineActivity) {
        this.activity = paramTimeLineActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The position is used as is, with no bounds check, so every row must map to a comment.
        Comment localComment = this.activity.commentAdapter.getComment(paramInt);
        this.activity.replyLouEditText.setText("@" + localComment.authorNickname);
        this.activity.replyLouEditText.setTag(localComment);
        this.activity.replyEditText.setHint("@" + localComment.authorNickname);
        this.activity.replyEditText.requestFocus();
    }
}
