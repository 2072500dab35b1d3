package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;

import com.peldator.http.pojo.bbs.Comment;
import com.peldator.main.my.UserHomeActivity;

/**
 * Opens the user home of the comment's author from the avatar.
 */
class AuthorClickListener2 implements View.OnClickListener {
    final CommentAdapter adapter;
    final Comment comment;

    AuthorClickListener2(CommentAdapter paramCommentAdapter, Comment paramComment) {
        this.adapter = paramCommentAdapter;
        this.comment = paramComment;
    }

    @Override
    public void onClick(View paramView) {
        // Comments without a userid do not react to taps.
        if (this.comment.userid != null) {
            Intent localIntent = new Intent(this.adapter.activity, UserHomeActivity.class);
            // The nickname is passed as is, so it can be null.
            localIntent.putExtra("UserName", this.comment.authorNickname);
            localIntent.putExtra("UserId", this.comment.userid);
            localIntent.putExtra("HeadUrl", this.comment.authorHeadp);
            this.adapter.activity.startActivity(localIntent);
        }
    }
}
