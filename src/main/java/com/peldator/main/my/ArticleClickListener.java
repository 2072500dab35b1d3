/*
 * Opens the article screen for one BriefArticle when its row is clicked. It starts
 * BBSArticleActivity with the article's id in the extra articleId, using the adapter's context to
 * build the intent and start it.
 */
package com.peldator.main.my;

import android.content.Intent;
import android.view.View;

import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.main.bbs.BBSArticleActivity;

class ArticleClickListener implements View.OnClickListener {
    final UserCommentedArticlesAdpter adapter;
    final BriefArticle article;

    ArticleClickListener(UserCommentedArticlesAdpter adapter, BriefArticle article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BBSArticleActivity.class);
        intent.putExtra("articleId", article.id);
        adapter.context.startActivity(intent);
    }
}
