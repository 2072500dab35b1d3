/*
 * Handles the submit-feedback reply. A body without an "error" key counts as success: the user
 * gets a toast and the activity finishes. Otherwise the body's "message" is shown in a dialog and
 * the form stays open.
 */
package com.valvavia.cyvelix;

import com.zaldarix.view.ChatDialog;
import com.cyvelix.api.ResponseCallback;
import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.utils.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交反馈的回调
 */
class SubmitFeedBackCallback implements ResponseCallback {

    final FeedBackActivity activity;

    SubmitFeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // The dialog closes before parsing. A malformed body therefore only prints the
            // exception, and the form stays open.
            activity.dismissDialog();
            JSONObject jo = new JSONObject(response);
            if (!jo.has("error")) {
                MissingResourceReporter.showToast(activity.context,
                        activity.getString(ResourceHelper.getStringId("submit_success")));
                activity.finish();
            } else {
                // If "message" is missing, getString throws and the catch runs, so no dialog is
                // shown.
                String message = jo.getString("message");
                new ChatDialog(activity.context).setTitle("温馨提示").setMessage(message + "")
                        .setPrimaryButton("确定", null).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String response) {

    }
}
