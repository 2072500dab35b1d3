/*
 * Chat screen view model. It sends text and image messages through the chat SDK, tracks from
 * layout changes whether the soft keyboard is up, and drives blacklist and report actions through
 * dialogs and server calls. The peer's status number steers sending. On the first send, status 0
 * becomes 1 and counts toward a per-day tally. At status 1, outgoing messages are stored locally
 * as failed and a tip is shown instead of sending. Any received message lifts the status to 2. The
 * adapter, recycler view and keyboard detector are set after construction.
 */
package com.peldator.main.bbs;

import android.app.Activity;
import android.databinding.Bindable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldator.R;
import com.peldator.database.entity.UserInfo;
import com.peldator.database.op.UserInfoOp;
import com.peldator.database.setting.UserSettingData;
import com.peldator.dialog.MenuPopupWindow;
import com.peldator.dialog.RemindDialog;
import com.peldator.http.ApiClient;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.http.pojo.account.ImInfo;
import com.peldator.main.base.TitleBarViewModel;
import com.peldator.util.DateUtils;
import com.peldator.main.dyb.EmotionInputDetector;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatViewModel extends TitleBarViewModel implements View.OnLayoutChangeListener {

    private static final int MAX_LOADED_MESSAGES = 10;
    private static final int SCROLL_THRESHOLD_COUNT = 4;
    private static final int MAX_RETRY_COUNT = 3;
    private RecyclerView recyclerView;
    private ChatMessageAdapter adapter;
    private Activity activity;
    /**
     * Peer's chat id; package-visible because the blacklist menu listener passes it to the SDK.
     */
    String username;
    private String msgContent;
    private boolean showTip;
    private EmotionInputDetector keyboardDetector;
    private boolean showKeyboard;
    private UserInfo user;
    private UserInfo me;
    private EMConversation conversation;

    public ChatViewModel(Activity activity, String username, UserInfo user, UserInfo me) {
        this.activity = activity;
        this.username = username;
        this.user = user;
        this.me = me;

        //设置返回图标
        setLetfIcon(R.drawable.icon_back);
        // At status 1 sends are held back as failed (see sendMessage2), so the tip shows as soon
        // as the screen opens.
        if (user.getStatus() == 1) {
            setShowTip(true);
        }
    }

    public void setDetector(EmotionInputDetector detector) {
        this.keyboardDetector = detector;
    }

    public EmotionInputDetector getKeyboardDetector() {
        return keyboardDetector;
    }

    public void setAdpter(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public String getUsername() {
        return this.username;
    }

    public UserInfo getUser() {
        return this.user;
    }

    @Bindable
    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
        notifyPropertyChanged(114);
    }

    @Bindable
    public boolean getShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
        notifyPropertyChanged(213);
    }

    public boolean getShowKeyboard() {
        return showKeyboard;
    }

    public void setShowKeyboard(boolean showKeyboard) {
        this.showKeyboard = showKeyboard;
    }

    public void sendText() {
        // Sends whatever text is currently bound; sendMessage2 clears it afterwards.
        EMMessage emMessage = EMMessage.createTxtSendMessage(msgContent, username);
        sendMessage2(emMessage);
    }

    public void hideTip() {
        setShowTip(false);
    }

    private void init() {

    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
    }

    public void onClickMore(View view) {
        List<String> menuList = new ArrayList<>();
        menuList.add("举报");
        // The second entry is chosen from the SDK's blacklist as it stands when the menu opens.
        if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(username)) {
            menuList.add("移除黑名单");
        } else {
            menuList.add("加入黑名单");
        }
        MenuPopupWindow popupWindow = new MenuPopupWindow(activity, menuList, null);

        popupWindow.setOnItemClickListener(new BlackListMenuListener(this));

        popupWindow.showPopupWindow(view);
    }

    void reportUser() {
        ApiClient.configureClient().getApiService().reportUser(user.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ApiSubscriber.create(new ReportUserCallback(this)));
    }

    /**
     * 显示黑名单对话框
     */
    void showBlackListDialog() {
        new RemindDialog.Build(activity)
                .withTitle("是否把:" + user.getNickName() + " 加入黑名单")
                .withLeftText("取消")
                .withRightText("确定")
                .withListener(new AddToBlacklistConfirm(this))
                .build()
                .show();
    }

    /**
     * 显示举报对话框
     */
    void showReportDialog() {
        new RemindDialog.Build(activity)
                .withTitle("是否举报：" + user.getNickName())
                .withLeftText("取消")
                .withRightText("举报")
                .withListener(new UnfollowDialogConfirm(this))
                .build()
                .show();
    }


    void addToBlackList() {
        // Only the server is called here; the SDK's blacklist is not changed by this method.
        ApiClient.configureClient().getApiService().addUserToBlackList(user.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ApiSubscriber.create(new BbsRawResponseCallback(this)));
    }


    /**
     * The menu listener calls this only after the SDK removal succeeded, so the server is updated
     * second.
     */
    void removeFromBlackList() {
        ApiClient.configureClient().getApiService().removeUserFromBlackList(user.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ApiSubscriber.create(new BbsResponseCallback(this)));
    }

    /**
     * 滑动到底部
     */
    private void scrollToBottom() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(adapter.getMessages().size() - 1);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // A drop of more than 100 pixels in the view's bottom edge is read as the keyboard
        // opening, e.g. oldBottom 1800 to bottom 1000; a rise of more than 100 is read as closing.
        // Zero bottoms are ignored, and smaller shifts change nothing.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 100) {
            // Only the first opening measures the soft-input height; repeats while it is already
            // open are skipped.
            if (!getShowKeyboard()) {
                setShowKeyboard(true);
                keyboardDetector.initSoftInputHeight();
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 100)) {
            setShowKeyboard(false);
        }
    }

    public boolean isKeyboardVisible() {
        // Returns the detector's onBackPressed result, or false when no detector is set.
        return keyboardDetector != null && keyboardDetector.onBackPressed();
    }

    public void sendPhoto(String path) {
        // true asks the SDK to send the original image rather than a compressed one.
        EMMessage emMessage = EMMessage.createImageSendMessage(path, true, username);
        sendMessage2(emMessage);
    }

    private void sendMessage2(EMMessage message) {
        // Every outgoing message carries the sender's nickname and avatar as attributes under
        // these keys.
        String attrAvatarUrl = "avatarUrl";
        String attrNickName = "nickName";

        message.setAttribute(attrNickName, me.getNickName());
        message.setAttribute(attrAvatarUrl, me.getAvatar());
        // At status 1 the message is not sent: it is marked failed and inserted only into the
        // local conversation, and the tip is shown.
        if (user.getStatus() == 1) {
            message.setStatus(EMMessage.Status.FAIL);
            getConversation2().insertMessage(message);
            setShowTip(true);
        } else {
            EMClient.getInstance().chatManager().sendMessage(message);
        }
        // The adapter update and input clearing run in both branches, so a held-back message still
        // appears in the list.
        if (adapter != null) {
            adapter.setMessage(message);
            adapter.notifyDataSetChanged();
        }
        setMsgContent("");
        //如果向该对象发送第一条信息，设置关系为被动聊天
        updateUserStatus();

        scrollToBottom();
    }

    public void updateUserStatus() {
        // Only the 0 to 1 transition counts toward the daily tally; later sends leave it alone.
        if (user.getStatus() == 0) {
            //第一次，更新状态未被通知权限
            user.setStatus(1);
            UserInfoOp.update(user);

            // per-day counter, reset when the stored day is not today
            ImInfo info = UserSettingData.getImInfo(activity);
            // For example, info.v from today with p 2 gives p 3; a stored day from yesterday
            // resets v to today's start and p to 1.
            if (DateUtils.isSameDay(info.v, System.currentTimeMillis())) {
                info.p++;
            } else {
                info.v = DateUtils.todayStartMillis();
                info.p = 1;
            }
            UserSettingData.setImInfo(activity, info);
        }
    }

    public EMConversation getConversation2() {
        // Fetched once and cached; the true flag lets the SDK create the conversation if it does
        // not exist yet.
        if (conversation == null) {
            this.conversation = EMClient.getInstance().chatManager()
                    .getConversation(getUsername(), EMConversation.EMConversationType.Chat, true);
        }
        return conversation;
    }

    //IM开放
    public void checkStatus(List<EMMessage> messages) {
        // Status 2 or above is final; nothing in this class lowers it.
        if (user.getStatus() >= 2) {
            return;
        }
        for (EMMessage emMessage : messages) {
            // Outgoing messages are skipped. The first received message raises the status to 2,
            // hides the tip and ends the loop.
            if (!emMessage.direct().equals(EMMessage.Direct.RECEIVE)) {
                continue;
            }
            user.setStatus(2);
            UserInfoOp.update(user);
            if (showTip) {
                setShowTip(false);
            }
            return;
        }
    }

    public void checkStatus(EMMessage emMessage) {
        // Same rule as the list version for a single message; ChatMessageHandler calls it for each
        // incoming message.
        if (user.getStatus() >= 2) {
            return;
        }
        if (!emMessage.direct().equals(EMMessage.Direct.RECEIVE)) {
            return;
        }
        user.setStatus(2);
        UserInfoOp.update(user);
        if (showTip) {
            setShowTip(false);
        }
    }
}
