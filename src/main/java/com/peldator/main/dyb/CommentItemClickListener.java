/*
 * Turns a tap on a comment row into a reply to that comment. The small reply-target field shows
 * "@" plus the author's nickname and carries the Comment in its tag, and the main reply input gets
 * the same hint and focus.
 */
package com.peldator.main.dyb;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.bbs.Comment;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final TimeLineActivity activity;

    CommentItemClickListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the adapter index, which fits a list without header
        // rows.
        Comment comment = this.activity.commentAdapter.getComment(position);
        this.activity.replyLouEditText.setText("@" + comment.authorNickname);
        this.activity.replyLouEditText.setTag(comment);
        this.activity.replyEditText.setHint("@" + comment.authorNickname);
        this.activity.replyEditText.requestFocus();
    }
}
