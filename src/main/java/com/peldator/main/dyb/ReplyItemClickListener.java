/*
 * Sets up a reply to the tapped comment, as CommentItemClickListener does, but for a list whose
 * first row is a header.
 */
package com.peldator.main.dyb;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.bbs.Comment;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final  TimeLineActivity activity;

    ReplyItemClickListener(TimeLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the list header
        if ((position >= 1) && (this.activity.commentAdapter.getCount() > position - 1)) {
            // Example: the first comment row is position 1 and maps to adapter index 0. With 5
            // comments, positions 1 to 5 are accepted and position 6 is ignored.
            Comment comment = activity.commentAdapter.getComment(position - 1);
            this.activity.replyLouEditText.setText("@" + comment.authorNickname);
            this.activity.replyLouEditText.setTag(comment);
            this.activity.replyEditText.setHint("@" + comment.authorNickname);
            this.activity.replyEditText.requestFocus();
        }
    }
}
