/*
 * Opens the detail screen for a tapped row of the article list and records the tap. Ads open an
 * in-app browser with sharing extras built from the wrapped URL and title; every other article
 * opens the forum article screen with its title, summary and id. The adapter is told to redraw
 * after the screen starts.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;

import com.peldator.R;
import com.peldator.database.global.LoaclDB;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.main.base.BrowerActivity;
import com.peldator.main.bbs.BBSArticleActivity;

class ArticleClickListener implements View.OnClickListener {

	final ArticleListAdapter adapter;
	final BriefArticle article;

	ArticleClickListener(ArticleListAdapter adapter, BriefArticle article) {
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public void onClick(View v) {

		// This runs before notifyDataSetChanged so that the rebind finds the record through
		// loadArticleClick and greys the row's title and summary.
		LoaclDB.getInstance().updateArticleClick(article.id);

		if (article.isAd()) {
			Intent intent = new Intent(adapter.activity, BrowerActivity.class);
			intent.putExtra("url", article.wrapUrl);
			intent.putExtra("title", adapter.activity.getResources().getString(R.string.cs_platform_activity_info));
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
