/*
 * Handles a row's praise button. Logged-out users are sent to the login screen. For a logged-in
 * user with network access tapping an unpraised article, the icon turns blue and animates, the +1
 * view animates, the request goes out through the adapter and the count is raised locally. Taps on
 * an already praised article do nothing.
 */
package com.peldator.main.dyb;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.ApiRequest;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.login.LoginActivity;
import com.peldator.util.ZhugeTracker;

/** 点赞监听 */
class PraiseClickListener2 implements View.OnClickListener{
	final ArticleListAdapter2 adapter;
	final BriefArticle article;
	
	PraiseClickListener2(ArticleListAdapter2 adapter, BriefArticle article){
		this.adapter = adapter;
		this.article = article;
	}
	
	@Override
	public void onClick(View v) {
		String id = AccountManager.getCurrentUid();
		// An empty uid means nobody is logged in; the login screen slides up from the bottom.
		if (id.isEmpty()) {
			Intent loginIntent = new Intent(adapter.activity, LoginActivity.class);
			loginIntent.putExtra("POP_START_TYPE", true);
			loginIntent.putExtra("SOURCE", "论坛列表点赞");
			adapter.activity.startActivity(loginIntent);
			adapter.activity.overridePendingTransition(R.anim.push_buttom_in, 0);
		} else {

			// 如果未点赞则去改变图标
			if (!article.praised) {
				if (ApiRequest.isNetworkAvailable(adapter.activity)) {
					try {
						TextView replyText = (TextView) v.findViewById(R.id.bbs_list_item_praise_icon);
						TextView countView = (TextView) v.findViewById(R.id.bbs_list_item_praise);
						Animation vAnimation = AnimationUtils.loadAnimation(adapter.activity, R.anim.icon_bbs_praise);
						replyText.setText(R.string.icon_praise_main_press);
						replyText.setTextColor(0xFF4C9CDD);
						replyText.startAnimation(vAnimation);
						// The +1 view comes from the tag that getView set on the praise layout, so
						// v must be that layout.
						final View tagView = (View) v.getTag();
						tagView.setVisibility(View.VISIBLE);
						Animation animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.praise_animation);
						animation.setAnimationListener(new PraiseAnimationListener(this,tagView));
						tagView.startAnimation(animation);
						// The count and the flag change right after the request is queued, without
						// waiting for the reply, so a rebind keeps the praised state.
						ArticleListAdapter2.accessPraiseArticle(adapter, article);
						article.praiseCount += 1;
						article.praised = true;
						countView.setText(String.valueOf(article.praiseCount));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					ToastHelper.showShortToast("当前没有网络");
				}
				// The tracking event is sent for every tap on an unpraised article, including
				// offline ones.
				ZhugeTracker.track("社区-列表-点赞");
			}
		}
	}

}
