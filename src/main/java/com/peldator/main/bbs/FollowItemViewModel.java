/*
 * Bindable row model for one user in a follow or fan list, wrapping a UserFollowInfo. The followed
 * flag starts from the item's concerned value and then changes only when a follow or unfollow
 * callback receives code 200. Tapping the row opens that user's home page. The follow button sends
 * a signed-out user to login, and otherwise issues a follow or unfollow request chosen by the
 * current flag.
 */
package com.peldator.main.bbs;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.net.Uri;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.http.ApiClient;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.http.pojo.bbs.UserFollowInfo;
import com.peldator.login.LoginActivity;
import com.peldator.main.my.UserHomeActivity;
import com.peldator.util.StringUtil;
import com.peldator.views.SimpleImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowItemViewModel extends BaseObservable {
    private Activity activity;

    public FollowItemViewModel(Activity activity, UserFollowInfo item) {
        this.activity = activity;
        this.item = item;
        // Any concerned value above zero counts as followed.
        this.setFollowed(item.concerned > 0);
    }

    private UserFollowInfo item;

    private String followText = "关注 ";
    private String fansText = "粉丝 ";

    public String getFollowText() {
        return this.followText;
    }

    public String getFansText() {
        return this.fansText;
    }

    public UserFollowInfo getItem() {
        return this.item;
    }

    public boolean followed;

    @Bindable
    public boolean isFollowed() {
        return this.followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        // Notifies data binding so that views bound to isFollowed refresh. The follow callbacks
        // call this on the main thread.
        notifyPropertyChanged(74);
    }

    @BindingAdapter("android:src")
    public static void loadAvatar(SimpleImageView imageView, String avatarUrl) {
        if (!StringUtil.isEmpty(avatarUrl)) {
            imageView.setImageURI(avatarUrl);
        } else {
            imageView.setImageURI(Uri.parse("res:///2130838624"));
        }
    }

    public void onClick() {
        // 打开用户的个人主页
        Intent intent = new Intent(this.activity, UserHomeActivity.class);
        intent.putExtra("UserName", this.item.nickname);
        intent.putExtra("UserId", this.item.userId);
        intent.putExtra("HeadUrl", this.item.headp);
        activity.startActivity(intent);
    }

    public void onFollowClick() {
        // An empty current uid is treated as signed out, so the user is sent to login and no
        // request is made.
        if (AccountManager.getCurrentUid().isEmpty()) {
            Intent intent=new Intent(activity, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "别人的关注和粉丝");

            activity.startActivity(intent); //此处使用activity（context）启动Activity
            // Plays push_buttom_in for the login screen and no exit animation for this one.
            activity.overridePendingTransition(R.anim.push_buttom_in,0);
        } else {
            if (!this.isFollowed()) {
                // The request runs on the io scheduler and its callback runs on the main thread,
                // where it updates the bound flag.
                ApiClient.configureClient().getService().following(item.userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ApiSubscriber.create(new FollowCallback(this)));

            } else {
                ApiClient.configureClient().getService().removeFollow(item.userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ApiSubscriber.create(new UnfollowCallback(this)));
            }
        }
    }
}
