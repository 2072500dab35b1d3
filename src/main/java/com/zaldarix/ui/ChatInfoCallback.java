/*
 * Handles the HTTP response for the chat visitor. A JSON body without an "error" key is parsed
 * into customer info, saved through ChatUserHelper, and its chat id, user id and app id are used
 * to bind the message service. A body with "error" shows its "message" field in a long toast.
 */
package com.zaldarix.ui;

import android.widget.Toast;

import com.zaldarix.model.CustomerInfo;
import com.zaldarix.model.json.ChatJsonParser;
import com.zaldarix.util.LogUtils;
import com.cyvelix.api.ResponseCallback;
import com.cyvelix.utils.ChatUserHelper;

import org.json.JSONObject;

class ChatInfoCallback implements ResponseCallback {

    final ZaldaRixActivity activity;

    ChatInfoCallback(final ZaldaRixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String result) {
        // Exceptions from parsing, including a missing "message" key, are caught and dropped
        // without notice to the user.
        try {
            final JSONObject visitor = new JSONObject(result);
            if (!visitor.has("error")) {
                final CustomerInfo chatUserInfo = ChatJsonParser
                        .parseVisitor(visitor);
                ChatUserHelper.saveChatUserInfo(activity.hostActivity, chatUserInfo);
                activity.bindMessageService(chatUserInfo.getKchatId(), chatUserInfo.getKf5UserId(), chatUserInfo.getAppid());
            } else {
                final String msg = visitor.getString("message");
                Toast.makeText(activity.hostActivity, msg, Toast.LENGTH_LONG).show();
            }
        } catch (final Exception e) {
        }
    }

    @Override
    public void onFailure(final String msg) {
        LogUtils.infoWithTag("KF5", "KF5httperror" + msg);

    }
}
