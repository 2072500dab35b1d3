/*
 * Handles the praise tap on a comment row. A signed-out user is sent to the login screen. A
 * signed-in user who has not praised the comment yet gets the icon animation, the request through
 * CommentAdapter.praiseComment and an immediate local increment on the shared Comment, which
 * getView reads on later binds. Without a network only a short toast appears, and a comment
 * already praised ignores the tap.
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
import com.peldator.http.pojo.bbs.Comment;
import com.peldator.login.LoginActivity;
import com.peldator.util.ZhugeTracker;

class PraiseClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final Comment comment;

    PraiseClickListener(CommentAdapter adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        // An empty current uid is treated as signed out.
        if (AccountManager.getCurrentUid().isEmpty()) {
            Intent intent = new Intent(this.adapter.activity, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "论坛列表点赞");
            this.adapter.activity.startActivity(intent);
            // Slides the login screen in, and the 0 leaves this screen with no exit animation.
            this.adapter.activity.overridePendingTransition(R.anim.push_buttom_in, 0);
        } else if (this.comment.isPraised == 0) {
            if (ApiRequest.isNetworkAvailable(this.adapter.activity)) {
                try {
                    // The listener is set on the row's praise layout, so the icon and count are
                    // looked up inside the tapped view.
                    TextView praiseIconView = (TextView) view.findViewById(R.id.comment_praise_img);
                    TextView praiseCountView = (TextView) view.findViewById(R.id.comment_praise);
                    Animation praiseAnimation = AnimationUtils.loadAnimation(this.adapter.activity, R.anim.icon_bbs_praise);
                    praiseIconView.setText(R.string.icon_praise_main_press);
                    praiseIconView.setTextColor(-11756323);
                    praiseIconView.startAnimation(praiseAnimation);
                    AnimationUtils.loadAnimation(this.adapter.activity, R.anim.praise_animation).setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }
                    });
                    // The local state changes right after the request is posted, without waiting
                    // for its response.
                    this.adapter.praiseComment(this.comment);
                    this.comment.pointsNumber++;
                    // Marking the comment praised blocks further praises from this row and makes
                    // getView draw the pressed icon on rebind.
                    this.comment.isPraised = 1;
                    praiseCountView.setText(String.valueOf(this.comment.pointsNumber));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                ToastHelper.showShortToast("当前没有网络");
            }
            // The tracking event is sent for every tap that reaches this branch, with or without a
            // network.
            ZhugeTracker.track("社区-列表-点赞");
        }
    }
}
