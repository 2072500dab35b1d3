/*
 * Opens the user home screen for a comment's author when the avatar is tapped. CommentAdapter
 * attaches a fresh instance to each row it binds, holding that row's Comment.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;

import com.peldator.http.pojo.bbs.Comment;
import com.peldator.main.my.UserHomeActivity;

class AuthorClickListener2 implements View.OnClickListener {
    final CommentAdapter adapter;
    final Comment comment;

    AuthorClickListener2(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // A comment with no userid ignores the tap, so this listener never opens the home screen
        // without a user id.
        if (this.comment.userid != null) {
            Intent intent = new Intent(this.adapter.activity, UserHomeActivity.class);
            intent.putExtra("UserName", this.comment.authorNickname);
            intent.putExtra("UserId", this.comment.userid);
            intent.putExtra("HeadUrl", this.comment.authorHeadp);
            this.adapter.activity.startActivity(intent);
        }
    }
}
