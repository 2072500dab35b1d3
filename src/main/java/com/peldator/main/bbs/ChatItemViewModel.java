/*
 * Bindable wrapper for one Hyphenate chat message shown as a list row. setMessage pulls the
 * display data from the message: the text of a text message, or an image message's thumbnail URL
 * with a local file URI as fallback, plus its failure status and time. Every setter of a bindable
 * property notifies data binding. The row actions open a photo viewer or a user home page through
 * the stored activity and UserInfo.
 */
package com.peldator.main.bbs;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.v4.app.FragmentActivity;

import com.peldator.database.entity.UserInfo;
import com.peldator.dialog.PhotoViewerDialog;
import com.peldator.main.my.UserHomeActivity;
import com.peldator.util.LogUtil;
import com.peldator.util.StringUtil;
import com.peldator.views.SimpleImageView;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;

/**
 * 论坛消息内容
 */
public class ChatItemViewModel extends BaseObservable {

    private FragmentActivity activity;

    /**
     * user must not be null, since its avatar is read here. setMessage runs before activity is
     * assigned but does not use it.
     */
    public ChatItemViewModel(FragmentActivity activity, EMMessage message, UserInfo user) {
        this.setMessage(message);
        this.user = user;
        this.avatar = user.getAvatar();
        this.activity = activity;
    }


    private EMMessage message;
    private String content;
    private String imageUrl;
    private String avatar;
    private UserInfo user;
    private long dateTime;
    private boolean fail;
    private boolean showTime;


    public void setMessage(EMMessage message) {
        this.message = message;
        // Messages of other types leave content and imageUrl as they were.
        if (message.getType() == EMMessage.Type.TXT) {
            this.setContent(((EMTextMessageBody) message.getBody()).getMessage());
        }
        if (message.getType() == EMMessage.Type.IMAGE) {
            // Image messages carry no text, so content becomes the empty string.
            this.setContent("");
            EMImageMessageBody imageMessageBody = (EMImageMessageBody) message.getBody();
            setImageUrl(imageMessageBody.getThumbnailUrl());
            if (StringUtil.isEmpty(imageUrl)) {
                setImageUrl("file://" + imageMessageBody.getLocalUrl());
            }
            LogUtil.error("ChatItemViewModel", "ThumbnailUrl:" + imageMessageBody.getRemoteUrl() + " getLocalUrl:" + imageMessageBody.getLocalUrl() + " file name:" + imageMessageBody.getRemoteUrl());

        }
        // Only FAIL marks the item as failed, and every other status clears the flag.
        if (message.status().equals(EMMessage.Status.FAIL)) {
            this.setFail(true);
        } else {
            this.setFail(false);
        }
        // ChatMessageAdapter compares this time with the previous row's time to set showTime.
        this.setDateTime(message.getMsgTime());
    }


    @Bindable
    public boolean isFail() {
        return this.fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
        notifyPropertyChanged(66);
    }

    @Bindable
    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
        notifyPropertyChanged(212);
    }

    @Bindable
    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(104);
    }

    /**
     * ChatMessageAdapter lays out every sent message on the right.
     */
    public boolean isSend() {
        return this.message.direct() == EMMessage.Direct.SEND;
    }

    public EMMessage getMessage() {
        return this.message;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public long getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Binding adapter for android:src on SimpleImageView. An empty URL leaves the view's current
     * image in place.
     */
    @BindingAdapter("android:src")
    public static void loadImageSource(SimpleImageView imageView, String imageUrl) {
        if (!StringUtil.isEmpty(imageUrl)) {
            imageView.setImageURI(imageUrl);
        }
    }

    @Bindable
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(36);
    }

    public void onTap() {

    }


    public void showPhotoViewer() {
        ArrayList<String> images = new ArrayList<>();
        images.add(this.imageUrl);
        // The viewer gets a one-item list holding this message's image URL and opens at index 0.
        PhotoViewerDialog dialog = new PhotoViewerDialog(images, 0);
        dialog.setBackgroundColor(0xe4000000);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, though the dialog may then be lost on restore.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "PhotoViewerDialog").commitAllowingStateLoss();
    }

    /**
     * 打开用户的主页
     */

    public void openUserHome() {
        // Opens the home page of the UserInfo given at construction, passing its nickname, id and
        // avatar.
        Intent intent = new Intent(this.activity, UserHomeActivity.class);
        intent.putExtra("UserName", this.user.getNickName());
        intent.putExtra("UserId", this.user.getId());
        intent.putExtra("HeadUrl", this.user.getAvatar());
        this.activity.startActivity(intent);
    }
}
