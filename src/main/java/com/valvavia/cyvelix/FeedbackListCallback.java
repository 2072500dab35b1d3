/*
 * Handles the "my feedback" list reply. It ends the pull-to-refresh state, hides the footer and
 * closes the dialog, then parses the body. A page value of 1 or -100 on arrival means a fresh
 * load, so the list is cleared first. Each ticket under "requests" is appended, and next_page
 * becomes the new page marker that LoadMoreListener tests.
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;
import com.cyvelix.model.FeedBackItem;
import com.cyvelix.model.json.ModelJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的反馈列表请求的回调
 */
class FeedbackListCallback implements ResponseCallback {

    final LookFeedBackActivity activity;

    FeedbackListCallback(LookFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            activity.listView.completeRefresh();
            activity.footerHeight = activity.footerView.getMeasuredHeight();
            // A top padding of minus the footer height, for example -48 for a 48-pixel footer,
            // pushes the footer out of view. RefreshListener sets it back to 0.
            activity.footerView.setPadding(0, -1 * activity.footerHeight, 0, 0);
            activity.dismissDialog();
            JSONObject jo = new JSONObject(response);
            if (activity.page == 1 || activity.page == -100) {
                activity.feedBackList.clear();
            }
            JSONArray jArray = ModelJsonParser.getJSONArray(jo, "requests");
            if (jArray != null) {
                int size = jArray.length();
                for (int i = 0; i < size; i++) {
                    FeedBackItem feedback = ModelJsonParser.parseTicket(jArray.getJSONObject(i));
                    activity.feedBackList.add(feedback);
                }
            }
            // The page marker is updated even when no "requests" array came back.
            activity.page = ModelJsonParser.getInteger(jo, "next_page");
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {
        // A failure ends the refresh and closes the dialog, but the list and the page marker stay
        // unchanged.
        activity.listView.completeRefresh();
        activity.dismissDialog();
    }
}
