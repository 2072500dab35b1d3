/*
 * Main-thread handler that maps FeedBackActivity message codes to UI actions. Code 0 shows a
 * network-unavailable toast, 3 submits the feedback, 5 shows a dialog with the message field of
 * the JSON string in msg.obj, and 7 and 8 enable or disable the submit button with a matching text
 * color.
 */
package com.valvavia.cyvelix;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.zaldarix.view.ChatDialog;
import com.cyvelix.utils.MissingResourceReporter;

import org.json.JSONException;
import org.json.JSONObject;

class FeedBackHandler extends Handler {
  final FeedBackActivity activity;

  FeedBackHandler(FeedBackActivity activity) {
    this.activity = activity;
  }

  @Override
  @SuppressLint("HandlerLeak")
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      MissingResourceReporter.showToast(activity.context, "网络未连接，请检查网络");
      break;
    case 3:
      activity.submitFeedback();
      break;
    case 5:
      try {
        // msg.obj must be a JSON string with a message key; if it fails to parse or the key is
        // missing, the error is only logged and no dialog appears.
        JSONObject result = new JSONObject((String) msg.obj);
        new ChatDialog(activity.context).setTitle("温馨提示").setMessage(result.getString("message")).setPrimaryButton("确定", null).show();
      } catch (JSONException e) {
        e.printStackTrace();
      }
      break;
    case 7:
        activity.submitButton.setTextColor(Color.parseColor("#ffffff"));
        activity.submitButton.setEnabled(true);
        break;
    case 8:
        activity.submitButton.setTextColor(Color.parseColor("#a0a0a0"));
        activity.submitButton.setEnabled(false);
        break;
    }
  }
}
