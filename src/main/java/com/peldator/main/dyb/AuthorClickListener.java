/*
 * Opens the author's home screen when a row's author name is tapped, passing the nickname, id and
 * avatar URL. Taps on ads do nothing, so the tracking event counts only real jumps.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;

import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.main.my.UserHomeActivity;
import com.peldator.util.ZhugeTracker;

class AuthorClickListener implements View.OnClickListener {

	final ArticleListAdapter adapter;
	final BriefArticle article;

	AuthorClickListener(ArticleListAdapter adapter, BriefArticle article) {
		this.adapter = adapter;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		if (!article.isAd()) {
			Intent intent = new Intent(adapter.activity, UserHomeActivity.class);
			intent.putExtra("UserName", article.authorNickname);
			intent.putExtra("UserId", article.authorId);
			intent.putExtra("HeadUrl", article.authorHeadp);
			adapter.activity.startActivity(intent);

			// 统计点击跳转到UserHome的次数
			ZhugeTracker.track("社区-列表-头像");
		}
	}
}
