/*
 * Handles a tap on an article row: it first records the article as clicked in LoaclDB, then opens
 * the in-app browser for promoted entries or the forum article screen for ordinary posts. Finally
 * it asks the adapter to redraw, so the row picks up its grey clicked colouring.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;

import com.peldator.R;
import com.peldator.database.global.LoaclDB;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.main.base.BrowerActivity;
import com.peldator.main.bbs.BBSArticleActivity;

/** 点击文章 */
class ArticleClickListener2 implements View.OnClickListener{
	final ArticleListAdapter2 adapter;
	final BriefArticle article;
	
	ArticleClickListener2(ArticleListAdapter2 adapter, BriefArticle article){
		this.adapter = adapter;
		this.article = article;
	}
	
	@Override
	public void onClick(View v) {
		//设置改贴子为已点击过，并在数据库中保存
		LoaclDB.getInstance().updateArticleClick(article.id);
		// Promoted entries open their wrapUrl in BrowerActivity with sharing enabled and share id
		// 6. Other articles pass their title, summary and id to BBSArticleActivity.
		if (article.isAd()) {
			Intent intent = new Intent(adapter.activity, BrowerActivity.class);
			intent.putExtra("url", article.wrapUrl);
			intent.putExtra("title", adapter.activity.getResources().getString(
					R.string.cs_platform_activity_info));
			intent.putExtra("share_enable", true);
			intent.putExtra("share_id", 6);
			intent.putExtra("share_title", article.title);
			intent.putExtra("share_url", article.wrapUrl);
			adapter.activity.startActivity(intent);
			adapter.notifyDataSetChanged();
		} else {
			Intent intent = new Intent(adapter.activity, BBSArticleActivity.class);
			intent.putExtra("title", article.title);
			intent.putExtra("content", article.contentDesc);
			intent.putExtra("articleId", article.id);
			adapter.activity.startActivity(intent);
			adapter.notifyDataSetChanged();
		}
	}
	
}
