/*
 * View model for the community home screen. It holds three bindable flags: which tab shows, and
 * two new-message markers. It also acts on title-bar taps. The follow, message and publish actions
 * each check first for a signed-in user; when the current uid is empty they instead open the login
 * screen, sliding up from the bottom, with a source label. The home and follow actions also move
 * the attached pager to page 0 or 1 without animation; if setViewPager was never called, only the
 * flag changes.
 */
package com.peldator.main.bbs;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.view.ViewPager;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.login.LoginActivity;
import com.peldator.main.dyb.PublishPostActivity;
import com.peldator.main.tools.MessageActivity;
import com.peldator.main.tools.MessageCenter;
import com.peldator.util.ZhugeTracker;

public class BBSMainViewModel extends BaseObservable {

    /**
     * Request code passed when starting the publish screen, so its result can be matched.
     */
    public static final int REQUEST_CODE_PUBLISH = 111;

    //Y:FollowLayout, N:MainLayout
    private boolean showFollow;

    private boolean hasNewMessage;

    private boolean hasNewFollowMsg;

    private Activity activity;

    private ViewPager viewPager;

    public BBSMainViewModel(Activity activity) {
        this.activity = activity;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Bindable
    public boolean getShowFollow() {
        return showFollow;
    }

    public void setShowFollow(boolean showFollow) {
        this.showFollow = showFollow;
        // The argument is the generated binding id for this property; it must match the layout's,
        // or bound views are not refreshed.
        notifyPropertyChanged(194);
    }

    @Bindable
    public boolean getHasNewMessage() {
        return hasNewMessage;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
        notifyPropertyChanged(82);
    }

    @Bindable
    public boolean getHasNewFollowMsg() {
        return hasNewFollowMsg;
    }

    public void setHasNewFollowMsg(boolean hasNewFollowMsg) {
        this.hasNewFollowMsg = hasNewFollowMsg;
        notifyPropertyChanged(81);
    }

    public void showHome() {
        setShowFollow(false);
        if (viewPager != null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    public void onFollowTabClick() {
        // An empty uid means no user is signed in; the tab flag is left unchanged and the pager
        // does not move.
        if (AccountManager.getCurrentUid().isEmpty()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "关注");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_buttom_in, 0);
            return;
        }
        setShowFollow(true);
        if (viewPager != null) {
            viewPager.setCurrentItem(1, false);
        }
    }

    public void onMessageClick() {
        if (AccountManager.getCurrentUid().isEmpty()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "社区消息");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_buttom_in, 0);
        } else {
            Intent intentOne = new Intent(activity, MessageActivity.class);
            activity.startActivity(intentOne);
            //重置未读消息数
            MessageCenter.getInstance().resetUnreadCounts();
            ZhugeTracker.track("社区-消息");
        }
    }

    /**
     * 发帖子
     */
    public void onPublishClick() {
        if (AccountManager.getCurrentUid().isEmpty()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("POP_START_TYPE", true);
            intent.putExtra("SOURCE", "发帖");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_buttom_in, 0);
            return;
        }

        Intent intent = new Intent(activity, PublishPostActivity.class);
        // Started for a result under REQUEST_CODE_PUBLISH (111), so the host activity can
        // recognise the publish screen's reply.
        activity.startActivityForResult(intent, REQUEST_CODE_PUBLISH);
        ZhugeTracker.track("社区-按钮-发帖");
    }
}
