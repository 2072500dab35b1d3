/*
 * Turns message codes from the detail screen into UI actions. Code 0 shows a no-network toast, 2
 * shows an upload-success toast, and 3 submits the reply once the attachments are uploaded. Code 5
 * shows the "message" field of a JSON string in a dialog, and any other code has no case of its
 * own.
 */
package com.valvavia.cyvelix;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.zaldarix.view.ChatDialog;
import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.utils.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息处理Handler
 */
class FeedBackDetailsHandler extends Handler {

    final FeedBackDetailsActivity activity;

    FeedBackDetailsHandler(FeedBackDetailsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("HandlerLeak")
	@Override
    public void handleMessage(Message msg) {
        // This runs for every message, whatever its code, so the choose-image button gets the
        // activity back as its click listener after each message.
        activity.chooseImageButton.setOnClickListener(activity);
        switch (msg.what) {
            case 0:
                MissingResourceReporter.showToast(activity.activity, "网络未连接，请检查网络");
                break;
            case 2:
                MissingResourceReporter.showToast(activity.activity,
                        activity.getString(ResourceHelper.getStringId("upload_success")));
                break;
            case 3:// 附件上传完成，发送回复
                activity.submitFeedback();
                break;
            case 5:
                try {
                    // Code 5 expects msg.obj to be a JSON string. If "message" is absent,
                    // JSONException is caught and printed, and no dialog appears.
                    JSONObject jo = new JSONObject((String) msg.obj);
                    new ChatDialog(activity.activity).setTitle("温馨提示").setMessage(jo.getString("message"))
                            .setPrimaryButton("确定", null).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
