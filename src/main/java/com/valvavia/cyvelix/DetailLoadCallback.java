/*
 * Fills the details activity's title, date and web views from the post object in the response; a
 * failure changes nothing.
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;
import com.cyvelix.model.ForumPost;
import com.cyvelix.model.json.ModelJsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the post of a posts/view reply: its title, date and HTML body.
 */
class DetailLoadCallback implements ResponseCallback {

    final HelpCenterTypeDetailsActivity activity;

    DetailLoadCallback(HelpCenterTypeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            ForumPost post = ModelJsonParser.parsePost(new JSONObject(response).getJSONObject("post"));
            activity.titleView.setText(post.getTitle());
            activity.dateView.setText(post.getCreateAt());
            // The body is appended to the activity's STYLE_HTML and loaded with no base URL.
            activity.contentWebView.loadDataWithBaseURL(null, HelpCenterTypeDetailsActivity.STYLE_HTML + post.getContent(),
                    "text/html", "utf-8", null);
        } catch (JSONException e) {
            // A reply that is not valid JSON, or has no post object, leaves the views as they
            // were.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String response) {
    }
}
