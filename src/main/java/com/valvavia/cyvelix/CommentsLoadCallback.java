/*
 * Receives the comment list for one feedback ticket and appends each parsed comment to the
 * activity's shared items list before refreshing the adapter. It also reads the ticket under
 * "request" so a closed ticket replaces the reply area with a closed notice. It stores the paging
 * fields that DetailsScrollListener checks. A body with an "error" key is shown in a dialog
 * instead, and the list and paging fields stay as they were.
 */
package com.valvavia.cyvelix;

import android.text.TextUtils;
import android.view.View;

import com.zaldarix.view.ChatDialog;
import com.cyvelix.api.ResponseCallback;
import com.cyvelix.model.Comment;
import com.cyvelix.model.FeedBackItem;
import com.cyvelix.model.json.ModelJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载评论列表的回调
 */
class CommentsLoadCallback implements ResponseCallback {

    final FeedBackDetailsActivity activity;

    CommentsLoadCallback(FeedBackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissDialog();
        try {
            // A malformed body or a missing "comments" array throws JSONException. The exception
            // is caught and printed, so nothing is added and the paging fields keep their old
            // values.
            JSONObject jo = new JSONObject(response);
            if (!jo.has("error")) {
                JSONArray jsonArray = jo.getJSONArray("comments");
                if (jsonArray != null) {
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        Comment comment = ModelJsonParser.parseComment(jsonArray.getJSONObject(i));
                        // Comments are appended, never replaced, so each loaded page adds to the
                        // ones before it.
                        activity.items.add(comment);
                    }
                    FeedBackItem feedBackItem = ModelJsonParser.parseTicket(ModelJsonParser.optJSONObject(jo, "request"));
                    // Only a status equal to the closed text changes the two views; any other
                    // status leaves them as they are.
                    if (TextUtils.equals(feedBackItem.getStatus(), "已关闭")) {
                        activity.replaceTextView.setVisibility(View.VISIBLE);// 如果已经关闭了，显示已关闭的提示
                        activity.sendLayout.setVisibility(View.GONE);
                    }
                    activity.adapter.notifyDataSetChanged();
                }
                // next_page is the page marker; DetailsScrollListener treats -100 or 1 as having
                // no further page.
                activity.page = ModelJsonParser.getInteger(jo, "next_page");
                activity.extraCount = ModelJsonParser.getInteger(jo, "count");
                activity.extraFlag = ModelJsonParser.getInteger(jo, "previous_page");
            } else {
                String message = ModelJsonParser.getString(jo, "message");
                // Concatenating with "" turns a null message into the text "null", so setMessage
                // always gets a string.
                new ChatDialog(activity.activity).setTitle("温馨提示").setMessage(message + "")
                        .setPrimaryButton("确定", null).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {
        activity.dismissDialog();
    }

}
