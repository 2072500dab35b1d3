/*
 * Opens the home screen of an article's author when its view is tapped, passing nickname, id and
 * avatar URL as extras, and then records an analytics event.
 */
package com.peldator.main.bbs;

import android.content.Intent;
import android.view.View;

import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.main.my.UserHomeActivity;
import com.peldator.util.ZhugeTracker;

class AuthorClickListener implements View.OnClickListener {

    final BbsArticleAdapter adapter;
    final BriefArticle article;

    AuthorClickListener(BbsArticleAdapter bbsArticleAdapter, BriefArticle briefArticle) {
        this.adapter = bbsArticleAdapter;
        this.article = briefArticle;
    }

    @Override
    public void onClick(View v) {
        // Ad entries do nothing here: no screen opens and no event is tracked.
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
