/*
 * Selects the clicked comment as the reply target and moves focus to the reply input.
 */
package com.peldator.main.bbs;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.bbs.Comment;

/**
 * 帖子的评论数据，用于设置回复哪一条评论的数据
 */
class ArticleCommentItemClickListener implements AdapterView.OnItemClickListener {
    final BBSArticleActivity activity;

    ArticleCommentItemClickListener(BBSArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one, so position 3 reads comment index 2. Position 0, or any position
        // past the adapter's count, does nothing.
        if (position >= 1 && this.activity.viewModel.getCommentAdapter().getCount() > position - 1) {
            Comment comment = this.activity.viewModel.getCommentAdapter().getComment(position - 1);
            activity.viewModel.setSelectComment(comment);
            activity.replyEditText.requestFocus();
        }
    }
}
