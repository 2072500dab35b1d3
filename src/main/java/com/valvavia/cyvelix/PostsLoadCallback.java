/*
 * Handles a help-center posts request: both outcomes close the dialog, and only success passes the
 * body to the activity to parse under "posts".
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;

class PostsLoadCallback implements ResponseCallback {

    final HelpCenterActivity activity;

    PostsLoadCallback(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissDialog();
        activity.parseListResponse(response, "posts");
    }

    @Override
    public void onFailure(String response) {
        activity.dismissDialog();
    }
}
