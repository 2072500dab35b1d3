/*
 * Receives JPush broadcasts and logs each one's action and extras before dispatching on the
 * action. Registration and custom messages are only logged, and for a received notification its
 * title, alert text and extras are logged as well. An opened notification launches
 * PushHandlerActivity with the extras string, and any other action is logged as unhandled.
 */
package com.peldator.receiver;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.peldator.main.base.PushHandlerActivity;
import com.peldator.util.LogUtil;
import com.peldator.util.StringUtil;

/**
 * APP自己现实推送的接收器类
 */
public class MessageReceiver extends BroadcastReceiver {

    private static final String TAG = "MyReceiver";
    public static final String TAG_PUSH = "TPushReceiver";

    private NotificationManager notificationManager;
    private static AlertDialog alertDialog;
    private Intent updateListIntent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

    @Override
    public void onReceive(Context context, Intent intent) {

        // Fetched lazily on the first broadcast handled by this instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Bundle bundle = intent.getExtras();
        LogUtil.debug(TAG, "onReceive - " + intent.getAction() + ", extras: " + StringUtil.bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtil.debug(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.debug(TAG, "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.debug(TAG, "接受到推送下来的通知");
            logNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.debug(TAG, "用户点击打开了通知");
            openPushMessage(context, bundle);
        } else {
            LogUtil.debug(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 日志记录一下消息内容
     */
    private void logNotification(Context context, Bundle bundle) {
        LogUtil.debug(TAG, " title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        LogUtil.debug(TAG, "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        LogUtil.debug(TAG, "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
    }

    /**
     * 如果是点击通知打开的 就调用APP之中的内容
     */
    private void openPushMessage(Context context, Bundle bundle) {
        // EXTRA_EXTRA carries the push's custom extras as a string; when StringUtil reports it
        // empty, tapping the notification opens nothing.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (!StringUtil.isEmpty(extras)) {
            Intent intent = new Intent(context, PushHandlerActivity.class);
            intent.putExtra("PushMessage", extras);
            // A receiver's context is not an activity, so the new-task flag is required to start
            // an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
