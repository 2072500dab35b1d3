/*
 * Handles a posts request on the help-center type screen: both outcomes close the dialog, and only
 * success passes the body to be parsed under "posts".
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;

class TypePostsLoadCallback implements ResponseCallback {

    final HelpCenterTypeActivity activity;

    TypePostsLoadCallback(HelpCenterTypeActivity activity) {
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
