/*
 * Same reply selection as the main comment list, but it reads from the hot-comment adapter.
 */
package com.peldator.main.bbs;

import android.view.View;
import android.widget.AdapterView;

import com.peldator.http.pojo.bbs.Comment;

/**
 * 评论列表数据
 */
class ArticleCommentListClickListener implements AdapterView.OnItemClickListener {
    final BBSArticleActivity activity;

    ArticleCommentListClickListener(BBSArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used unchanged as the hot-comment index, so position 0 is the first hot
        // comment.
        Comment comment = this.activity.viewModel.getHotCommentAdapter().getComment(position);
        activity.viewModel.setSelectComment(comment);
        activity.replyEditText.requestFocus();
    }
}
