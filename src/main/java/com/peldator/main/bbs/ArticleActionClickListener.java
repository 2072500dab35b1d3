/*
 * Click handler bound to one article and its adapter; every tap hands that same article to the
 * adapter's shareArticle method.
 */
package com.peldator.main.bbs;

import android.view.View;

import com.peldator.http.pojo.bbs.BriefArticle;

class ArticleActionClickListener implements View.OnClickListener {
    final BbsArticleAdapter adapter;
    final BriefArticle article;

    ArticleActionClickListener(BbsArticleAdapter bbsArticleAdapter, BriefArticle briefArticle) {
        this.adapter = bbsArticleAdapter;
        this.article = briefArticle;
    }

    @Override
    public void onClick(View v) {
        adapter.shareArticle(article);
    }
}
