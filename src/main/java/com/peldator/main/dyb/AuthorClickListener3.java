/*
 * Opens the author's profile screen from a row's avatar, passing the nickname, id and avatar URL,
 * and records a tracking event. Taps on promoted entries do nothing.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;

import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.main.my.UserHomeActivity;
import com.peldator.util.ZhugeTracker;

/** 点击头像跳转到用户主页 */
class AuthorClickListener3 implements View.OnClickListener{
	final ArticleListAdapter2 adapter;
	final BriefArticle article;
	
	AuthorClickListener3(ArticleListAdapter2 adapter, BriefArticle article){
		this.adapter = adapter;
		this.article = article;
	}
	
	@Override
	public void onClick(View v) {
		// Promoted entries are skipped, so their avatars do not respond to taps.
		if (!article.isAd()) {
			Intent intent = new Intent(adapter.activity, UserHomeActivity.class);
			intent.putExtra("UserName", article.authorNickname);
			intent.putExtra("UserId", article.authorId);
			intent.putExtra("HeadUrl", article.authorHeadp);
			adapter.activity.startActivity(intent);
			ZhugeTracker.track("社区-列表-头像");
		}
	}

}
