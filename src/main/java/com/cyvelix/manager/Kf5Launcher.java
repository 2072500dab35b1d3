/*
 * Entry point for launching the customer-service SDK screens and requests. initSdk resets the user
 * data stored through ChatUserHelper, saves the new config, sets up image loading and starts user
 * validation, whose outcome goes to the caller's StringResultCallback. Each launch method builds
 * an Intent and starts it only when ChatUserHelper.isAvailable reports true; otherwise it shows
 * the helper's unavailable message instead. requestTicketFields sends a Volley GET whose reply
 * reaches TicketFieldsCallback through the two listener classes in this package.
 */
package com.cyvelix.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valvavia.cyvelix.FeedBackActivity;
import com.valvavia.cyvelix.HelpCenterActivity;
import com.valvavia.cyvelix.HelpCenterTypeActivity;
import com.valvavia.cyvelix.HelpCenterTypeChildActivity;
import com.valvavia.cyvelix.LookFeedBackActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zaldarix.ui.ZaldaRixActivity;
import com.zaldarix.view.ChatDialog;
import com.cyvelix.api.ApiUrls;
import com.cyvelix.api.SdkService;
import com.cyvelix.callback.StringResultCallback;
import com.cyvelix.callback.TicketFieldsCallback;
import com.cyvelix.utils.ChatUserHelper;

import org.json.JSONObject;

/**
 * 拉起客服SDK的控制类
 * 
 */
public enum Kf5Launcher {

    /**
     * Single enum constant, so every caller shares one launcher instance.
     */
    INSTANCE;

    /**
     * 初始化客服SDK
     * 
     * @param ctx
     *            应用程序上下文
     * @param config
     *            {@link SdkConfig}
     * @param callback
     *            相关回调
     */
    public void initSdk(Context ctx, SdkConfig config, StringResultCallback callback) {
        
        // Stored data is cleared first so that saveConfig writes into an empty store rather than
        // merging with a previous user's values.
        ChatUserHelper.clear(ctx);
        ChatUserHelper.saveConfig(config, ctx);
        // Image loading is set up before validation is started, so screens opened later have a
        // configured loader.
        SdkImageLoader.initialize(ctx);
        // The validation result is delivered asynchronously to the callback; the email and appId
        // come straight from the config.
        SdkService.validateUser(ctx, callback, config.getEmail(), config.getAppId());
    }

    /**
     * 设置设备的PushToken
     * 
     * @param context
     *            上下文
     * @param deviceToken
     *            pushToken
     */
    public void setPushToken(Context context, String deviceToken) {
        SdkService.saveDeviceToken(context, deviceToken);
    }

    /**
     * 清除设备的PushToken
     * 
     * @param context
     *            上下文
     * @param deviceToken
     *            pushToken
     */
    public void clearPushToken(final Context context,String deviceToken){
        SdkService.deleteDeviceToken(context,deviceToken);
    }
    /**
     * 拉起帮助中心相关界面，type为0或1时打开帮助中心，
     * 为2时打开帮助中心分类界面，为3时打开帮助中心子分类界面
     * 
     */
    public void startHelpCenter(Context ctx, int type) {
        // The target class is chosen from type: 0 and 1 both open HelpCenterActivity, 2 the
        // category screen, 3 the child-category screen.
        Intent intent = new Intent();
        switch (type) {
        case 0:
            intent.setClass(ctx, HelpCenterActivity.class);
            break;
        case 1:
            intent.setClass(ctx, HelpCenterActivity.class);
            break;
        case 2:
            intent.setClass(ctx, HelpCenterTypeActivity.class);
            break;
        case 3:
            intent.setClass(ctx, HelpCenterTypeChildActivity.class);
            break;
        }
        // The availability check happens after the Intent is built, so nothing is started when the
        // SDK is unavailable.
        if (ChatUserHelper.isAvailable(ctx)) {
            ctx.startActivity(intent);
        } else {
            // A ChatDialog is shown with a fixed title, the unavailable message and a secondary
            // button with no listener, so tapping it only closes the dialog.
            new ChatDialog(ctx).setTitle("\u6e29\u99a8\u63d0\u793a").setMessage(ChatUserHelper.getUnavailableMessage(ctx))
                    .setSecondaryButton("\u786e\u5b9a", null).show();
        }
    }

    /**
     * 拉起客服SDK自带的反馈界面
     * 
     * @param ctx
     *            上下文
     */
    public void startFeedBackActivity(Context ctx) {
        Intent intent = new Intent(ctx, FeedBackActivity.class);
        if (ChatUserHelper.isAvailable(ctx)) {
            ctx.startActivity(intent);
        } else {
            new ChatDialog(ctx).setTitle("\u6e29\u99a8\u63d0\u793a").setMessage(ChatUserHelper.getUnavailableMessage(ctx))
                    .setSecondaryButton("\u786e\u5b9a", null).show();
        }
    }

    /**
     * 拉起聊天界面
     * 
     * @param ctx
     *            应用程序上下文
     */
    public void startZaldaRixActivity(Context ctx) {
        Intent intent = new Intent(ctx, ZaldaRixActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an Activity is started from a non-Activity
        // context such as the application context.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (ChatUserHelper.isAvailable(ctx)) {
            ctx.startActivity(intent);
        } else if (ctx instanceof Activity) {
            // A dialog needs an Activity window, so this branch is reached only for Activity
            // contexts.
            new ChatDialog(ctx).setTitle("\u6e29\u99a8\u63d0\u793a").setMessage(ChatUserHelper.getUnavailableMessage(ctx))
                    .setSecondaryButton("\u786e\u5b9a", null).show();
        } else {
            // For a non-Activity context a long Toast carries the same message, since no dialog
            // can be attached.
            Toast.makeText(ctx, ChatUserHelper.getUnavailableMessage(ctx), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 进入反馈系统，并且设置反馈框的初始内容
     * 
     * @param ctx
     *            上下文
     * @param content
     *            反馈框的初始内容
     */
    public void startFeedBackWithContent(Context ctx, String content) {
        Intent intent = new Intent(ctx, FeedBackActivity.class);
        // The initial text travels as an Intent extra under the key field_content.
        intent.putExtra("field_content", content);
        if (ChatUserHelper.isAvailable(ctx)) {
            ctx.startActivity(intent);
        } else {
            new ChatDialog(ctx).setTitle("\u6e29\u99a8\u63d0\u793a").setMessage(ChatUserHelper.getUnavailableMessage(ctx))
                    .setSecondaryButton("\u786e\u5b9a", null).show();
        }
    }

    //单独开放反馈列表
    public void startFeedBackListActivity(Context ctx) {
        Intent intent = new Intent(ctx, LookFeedBackActivity.class);
        if (ChatUserHelper.isAvailable(ctx)) {
            ctx.startActivity(intent);
        } else {
            new ChatDialog(ctx).setTitle("\u6e29\u99a8\u63d0\u793a").setMessage(ChatUserHelper.getUnavailableMessage(ctx))
                    .setSecondaryButton("\u786e\u5b9a", null).show();
        }
    }

    /**
     * 请求客户反馈系统工单的自定义字段，该方法只用于请求，无其它任何操作，若要显示此字段信息，需要自己另外操作
     * 
     * @param ctx
     *            上下文
     * @param callback
     *            请求的回调
     */
    public void requestTicketFields(Context ctx, TicketFieldsCallback callback) {
        // A new RequestQueue is created on every call rather than reused.
        RequestQueue queue = Volley.newRequestQueue(ctx);
        String url = ApiUrls.getTicketFieldsUrl(ctx);
        // Both listeners hold the caller's callback, so exactly one of success or failure is
        // reached through them per reply path.
        Response.Listener<JSONObject> listener = new TicketFieldsResponseListener(this, callback);
        Response.ErrorListener errorListener = new TicketFieldsErrorListener(this, callback);
        // GET request with an empty string as body; the URL comes from ApiUrls for this context.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, "", listener, errorListener);
        queue.add(request);
    }
}
