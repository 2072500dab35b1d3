/*
 * Click listener that finishes the given BBSCommentListActivity when its view is clicked.
 */
package com.peldator.main.dyb;

import android.view.View;

class CommentListCloseListener implements View.OnClickListener {
    final BBSCommentListActivity activity;

    CommentListCloseListener(BBSCommentListActivity bbsCommentListActivity) {
        activity = bbsCommentListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
