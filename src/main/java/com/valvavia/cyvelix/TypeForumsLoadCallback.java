/*
 * Handles a forum list request on the help-center type screen: both outcomes close the dialog, and
 * only success passes the body to be parsed under "forums".
 */
package com.valvavia.cyvelix;

import com.cyvelix.api.ResponseCallback;

class TypeForumsLoadCallback implements ResponseCallback {

    final HelpCenterTypeActivity activity;

    TypeForumsLoadCallback(HelpCenterTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissDialog();
        activity.parseListResponse(response, "forums");
    }

    @Override
    public void onFailure(String response) {
        activity.dismissDialog();
    }
}
