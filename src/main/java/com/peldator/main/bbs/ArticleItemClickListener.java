/*
 * Handles a tap on an article list item. It counts the click in the local database, then opens
 * either an in-app browser for ad entries or the article detail screen for regular ones. In both
 * cases it asks the adapter to redraw afterwards.
 */
package com.peldator.main.bbs;

import android.content.Intent;
import android.view.View;

import com.peldator.R;
import com.peldator.database.global.LoaclDB;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.main.base.BrowerActivity;

class ArticleItemClickListener implements View.OnClickListener {

    final BbsArticleAdapter adapter;
    final BriefArticle article;

    ArticleItemClickListener(BbsArticleAdapter bbsArticleAdapter, BriefArticle briefArticle) {
        this.adapter = bbsArticleAdapter;
        this.article = briefArticle;
    }

    @Override
    public void onClick(View v) {
        // This runs before the branch, so ad and regular items alike get their click counted under
        // article.id.
        LoaclDB.getInstance().updateArticleClick(article.id);// 更新已读数
        if (article.isAd()) {
            // Ad items use wrapUrl as both the page to load and the share link, with sharing
            // turned on and the title taken from a string resource.
            Intent intent = new Intent(adapter.activity, BrowerActivity.class);
            intent.putExtra("url", article.wrapUrl);
            intent.putExtra("title", adapter.activity.getResources().getString(R.string.cs_platform_activity_info));
            intent.putExtra("share_enable", true);
            intent.putExtra("share_id", 6);
            intent.putExtra("share_title", article.title);
            intent.putExtra("share_url", article.wrapUrl);
            adapter.activity.startActivity(intent);
            // Both branches call notifyDataSetChanged after starting the next screen, which
            // rebinds every row of the list.
            adapter.notifyDataSetChanged();
        } else {
            Intent detailIntent = new Intent(adapter.activity, BBSArticleActivity.class);
            detailIntent.putExtra("title", article.title);
            detailIntent.putExtra("content", article.contentDesc);
            detailIntent.putExtra("articleId", article.id);
            adapter.activity.startActivity(detailIntent);
            adapter.notifyDataSetChanged();
        }
    }
}
