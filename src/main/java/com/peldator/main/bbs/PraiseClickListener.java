/*
 * Handles a tap on an article's praise button. A logged-out user is sent to the login screen. A
 * logged-in user who has not yet praised the article gets an icon animation and a floating marker,
 * the article's local praised flag and count are updated, and the article is passed to
 * adapter.praiseArticle. Taps on already-praised articles do nothing.
 */
package com.peldator.main.bbs;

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

class PraiseClickListener implements View.OnClickListener {
    final BbsArticleAdapter adapter;
    final BriefArticle article;

    PraiseClickListener(BbsArticleAdapter bbsArticleAdapter, BriefArticle briefArticle) {
        this.adapter = bbsArticleAdapter;
        this.article = briefArticle;
    }

    @Override
    public void onClick(View v) {

        // An empty current uid counts as logged out; the login screen opens with the
        // push_buttom_in enter animation and a source string for the praise action.
        if (AccountManager.getCurrentUid().isEmpty()) {// 未登录
            Intent intent = new Intent(adapter.activity, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "论坛列表点赞");
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.push_buttom_in, 0);
        } else {
            if (article.isPraised == 0) {// 已登录，判断是否点赞，未点赞
                // When offline, only a toast is shown and the article state stays unchanged, but
                // the tracker event is still recorded.
                if (ApiRequest.isNetworkAvailable(adapter.activity)) {
                    try {
                        TextView praiseIcon = (TextView) v.findViewById(R.id.bbs_list_item_praise_icon);
                        TextView praiseCount = (TextView) v.findViewById(R.id.bbs_list_item_praise);

                        final Animation animation = AnimationUtils.loadAnimation(adapter.activity, R.anim.icon_bbs_praise);
                        praiseIcon.setText(R.string.icon_praise_main_press);
                        praiseIcon.setTextColor(0xff4c9cdd);
                        praiseIcon.startAnimation(animation);

                        // The floating marker is the view stored in the clicked view's tag; it
                        // becomes visible here and PraiseAnimationListener hides it when the
                        // animation ends.
                        final View addImg = (View) v.getTag();
                        addImg.setVisibility(View.VISIBLE);
                        Animation addAnim = AnimationUtils.loadAnimation(adapter.activity, R.anim.praise_animation);
                        addAnim.setAnimationListener(new PraiseAnimationListener(this, addImg));
                        addImg.startAnimation(addAnim);

                        // State changes locally before praiseArticle is called with it. An
                        // exception from missing views or tag is only logged.
                        article.isPraised = 1;
                        // Example: a count of 4 becomes 5 before praiseArticle runs, and the label
                        // then shows 5.
                        ++article.praiseCount;
                        adapter.praiseArticle(article);
                        praiseCount.setText(String.valueOf(article.praiseCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.showShortToast("当前没有网络");
                }
                ZhugeTracker.track("社区-列表-点赞");
            }
        }
    }
}
