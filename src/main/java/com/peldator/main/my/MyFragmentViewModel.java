/*
 * Bindable state and click actions for a profile screen tied to the current account. Profile
 * values (name, avatar URL, fan, follow, favorite, score and message counts, sign-in flag) come in
 * through setters, and each setter notifies its bound property so the layout refreshes. Every
 * open* action first calls checkLogin. Without a logged-in uid, that call launches LoginActivity
 * with the action's source label and the action stops. Otherwise the action starts its screen and
 * records a ZhugeTracker event. loadImage is the binding adapter behind the layout's src attribute
 * on SimpleImageView.
 */
package com.peldator.main.my;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.net.Uri;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.http.a.UserStore;
import com.peldator.http.pojo.account.User;
import com.peldator.login.LoginActivity;
import com.peldator.main.bbs.FollowAndFansActivity;
import com.peldator.main.tools.MessageActivity;
import com.peldator.main.tools.MessageCenter;
import com.peldator.util.StringUtil;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.SimpleImageView;

public class MyFragmentViewModel extends BaseObservable {
    /**
     * Serves as the Context for every Intent these actions build and as the activity they are
     * started from.
     */
    private Activity activity;

    private String name;
    private String headUrl;
    private int fans;
    private int concerns;
    private int favorites;
    private int score;
    private int msgCount;
    private boolean hasSignIn;

    public MyFragmentViewModel(Activity activity) {
        this.activity = activity;
        // Initial label for a signed-out user until setName is called. The other fields keep the
        // Java defaults: 0, false and null.
        name = "未登录";
    }

    @Bindable
    public boolean getHasSignIn() {
        return hasSignIn;
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
        // Each setter stores its value first and then fires notifyPropertyChanged with its own id.
        // This way the bound views re-read the new value and not the old one.
        notifyPropertyChanged(84);
    }

    @Bindable
    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
        notifyPropertyChanged(115);
    }

    @Bindable
    public int getConcerns() {
        return concerns;
    }

    public void setConcerns(int concerns) {
        this.concerns = concerns;
        notifyPropertyChanged(34);
    }

    @Bindable
    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
        notifyPropertyChanged(67);
    }

    @Bindable
    public int getFavorites() {
        return favorites;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
        notifyPropertyChanged(69);
    }

    @Bindable
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
        notifyPropertyChanged(182);
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(116);
    }

    @Bindable
    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        notifyPropertyChanged(85);
    }

    @BindingAdapter("src")
    public static void loadImage(SimpleImageView headImg, String headUrlString) {
        if (StringUtil.isEmpty2(headUrlString)) {
            headImg.setImageURI(Uri.parse("res:///" + R.drawable.test_gril));
        } else {
            headImg.setImageURI(headUrlString);
        }
    }

    public void openMessages() {
        if (checkLogin("我的页面消息")) {
            Intent msgIntent = new Intent(activity, MessageActivity.class);
            activity.startActivity(msgIntent);
            ZhugeTracker.track("我的-消息");
            // The unread counts are reset after the message screen is launched, so the tally
            // starts over once messages are opened.
            MessageCenter.getInstance().resetUnreadCounts();
        }
    }

    public void openSignIn() {
        if (checkLogin("签到")) {
            Intent intent = new Intent(activity, SignInActivity.class);
            // These are the same POP_START_TYPE and SOURCE extras that checkLogin gives
            // LoginActivity.
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "签到");
            activity.startActivity(intent);
            ZhugeTracker.track("我的-按钮-签到");
        }
    }

    public void openFavorites() {
        if (checkLogin("我的收藏")) {
            Intent intent = new Intent(activity, MyArticleListActivity.class);
            intent.putExtra("Type", "Favorites");
            activity.startActivity(intent);
            ZhugeTracker.track("我的-收藏");
        }
    }

    public void openFans() {
        if (checkLogin("我的粉丝")) {
            Intent userFansIntent = new Intent(activity, FollowAndFansActivity.class);
            // openFans and openFollows open the same FollowAndFansActivity and differ only in the
            // ShowFans flag, which is true here and false below.
            userFansIntent.putExtra("ShowFans", true);
            activity.startActivity(userFansIntent);
            ZhugeTracker.track("我的-粉丝");
        }
    }

    public void openFollows() {
        if (checkLogin("我的关注")) {
            Intent userFansIntent = new Intent(activity, FollowAndFansActivity.class);
            userFansIntent.putExtra("ShowFans", false);
            activity.startActivity(userFansIntent);
            ZhugeTracker.track("我的-关注");
        }
    }

    /**
     * Returns true when a uid is present. For an empty uid it opens LoginActivity with the given
     * source label and the push_buttom_in enter animation, then returns false so the caller skips
     * its action. This method does not retry the action after login.
     */
    public boolean checkLogin(String source) {
        String uid = AccountManager.getCurrentUid();
        if (uid.isEmpty()) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.putExtra("POP_START_TYPE", true);
            loginIntent.putExtra("SOURCE", source);
            activity.startActivity(loginIntent);
            activity.overridePendingTransition(R.anim.push_buttom_in, 0);
            return false;
        } else {
            return true;
        }
    }

    public void openUserHome() {
        if (checkLogin("个人主页")) {
            Intent userHomeIntent = new Intent(activity, UserHomeActivity.class);
            User user = UserStore.getCurrentUser();
            // With no stored User, nothing is launched or tracked, even though the login check
            // passed.
            if (user != null) {
                userHomeIntent.putExtra("UserName", user.nickname);
                userHomeIntent.putExtra("UserId", user.userid);
                userHomeIntent.putExtra("HeadUrl", user.headportrait);
                activity.startActivity(userHomeIntent);
                ZhugeTracker.track("我的-按钮-个人主页");
            }
        }
    }
}
