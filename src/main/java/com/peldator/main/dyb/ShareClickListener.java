/*
 * Forwards a row's share tap to the adapter's shareArticle, using the article bound when the row
 * was rendered.
 */
package com.peldator.main.dyb;

import android.view.View;

import com.peldator.http.pojo.bbs.BriefArticle;

/** 分享监听 */
class ShareClickListener implements View.OnClickListener{
	final ArticleListAdapter2 adapter;
	final BriefArticle article;
	
	ShareClickListener(ArticleListAdapter2 adapter, BriefArticle article){
		this.adapter = adapter;
		this.article = article;
	}
	
	@Override
	public void onClick(View v) {
		adapter.shareArticle(article);
	}

}
